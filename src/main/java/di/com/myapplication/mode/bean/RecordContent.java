package di.com.myapplication.mode.bean;

import java.io.Serializable;

/*记录内容体*/
public class RecordContent implements Serializable {
}
