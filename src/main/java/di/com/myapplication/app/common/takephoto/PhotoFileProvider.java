package di.com.myapplication.app.common.takephoto;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider under PhotoConstant.getFileProviderName's authority: the support library's
 * FileProvider serves one authority per declaration, and the app's other one
 * ("di.com.myapplication") is the plain FileProvider's.
 */
public class PhotoFileProvider extends FileProvider {
}
