package di.com.myapplication.presenter;

/**
 * 我的回复
 */
public class MyReplyPresenter {
}
