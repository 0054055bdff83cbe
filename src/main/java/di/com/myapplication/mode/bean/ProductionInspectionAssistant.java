package di.com.myapplication.mode.bean;

import java.io.Serializable;

// 生产检查助手
public class ProductionInspectionAssistant implements Serializable {
}
