package di.com.myapplication.presenter.contract;

/**
 * 我的回复
 */

public interface MyReplyContract {
}
