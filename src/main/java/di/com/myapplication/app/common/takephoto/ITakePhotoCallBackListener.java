package di.com.myapplication.app.common.takephoto;

import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * Result of TakePhotoManager. failed is called with code 0 and a null msg when an album or crop
 * result has no data.
 */
public interface ITakePhotoCallBackListener {
    /**
     * 成功
     * @param isCommpress  是否进行压缩
     * @param mFile
     * @param mUri
     */
    void  successful(boolean isCommpress, File mFile, Uri mUri);

    /**
     * 失败
     * @param fialCode  失败码
     * @param msg       失败信息
     */
    void failed(int fialCode,List<String> msg);
}
