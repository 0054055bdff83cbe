/*
 * Minimal concrete BaseActivity that only supplies getLayout, which returns 0.
 */
package di.com.myapplication.base;

public class TestActivity3 extends BaseActivity {
    @Override
    protected int getLayout() {
        return 0;
    }
}
