/*
 * Binds message rows whose content arrives as a small markup string. The user name, a fixed action
 * phrase and, for liked topics, the topic title are cut out of that string. User and topic ids are
 * stored as view tags, and clicks on the name and topic views go through the adapter's child-click
 * listener so the host can read those tags.
 */
package di.com.myapplication.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MyMessageBean;
import di.com.myapplication.util.RegexUtils;

import java.util.List;

/**
 * 消息列表
 */
public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean.ListBean, BaseViewHolder> {
    public MyMessageAdapter() {
        super(R.layout.my_message_recycle_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDesc1 = helper.getView(R.id.tv_desc1);
        TextView tvDesc2 = helper.getView(R.id.tv_desc2);
        TextView tvDesc3 = helper.getView(R.id.tv_desc3);
        if (!TextUtils.isEmpty(item.getAction()) && !TextUtils.isEmpty(item.getContent())) {
            // Content such as <user id="5">Ann</user> yields "Ann": the text from after the first
            // '>' up to "</user>", passed through Html.fromHtml to decode entities. The content
            // must hold both markers, in that order, or substring throws.
            int startPosition = item.getContent().indexOf(">");
            int endPosition = item.getContent().indexOf("</user>");
            String userName = Html.fromHtml(item.getContent().substring(startPosition + 1, endPosition)).toString();
            if (!TextUtils.isEmpty(userName)) {
                tvDesc1.setText(userName);
            }
            if (item.getAction().equals("COLLECT_USER")) {
                tvDesc3.setVisibility(View.GONE);
                tvDesc2.setText("关注了你");
            } else if (item.getAction().equals("UP_TOPIC")) {
                tvDesc2.setText("赞了你的帖子");
                tvDesc3.setVisibility(View.VISIBLE);
                // For <topic id="9">My post</topic>, the cut starts one past "<topic", giving
                // topic id="9">My post. The text after its first '>' then becomes "My post".
                int startPosition2 = item.getContent().indexOf("<topic");
                int endPosition2 = item.getContent().indexOf("</topic>");
                String content = Html.fromHtml(item.getContent().substring(startPosition2 + 1, endPosition2)).toString();
                int startPosition3 = content.indexOf(">");
                tvDesc3.setText(content.substring(startPosition3 + 1, content.length()));
            } else {
                tvDesc2.setText("");
                tvDesc3.setVisibility(View.GONE);
            }
            // Only the first element of each result list is used as the view's tag.
            List<String> list = RegexUtils.match(item.getContent(), "user", "id");
            List<String> list2 = RegexUtils.match(item.getContent(), "topic", "id");
            if (list != null && !list.isEmpty()) tvDesc1.setTag(list.get(0));
            if (list2 != null && !list2.isEmpty()) tvDesc3.setTag(list2.get(0));
            helper.addOnClickListener(R.id.tv_desc1);
            helper.addOnClickListener(R.id.tv_desc3);
        }
        if (!TextUtils.isEmpty(item.getInTime())) {
            tvTime.setText(item.getInTime());
        }
    }
}
