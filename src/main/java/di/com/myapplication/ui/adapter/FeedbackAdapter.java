/*
 * Feeds a grid of up to four selected feedback pictures plus a trailing add button. The path list
 * is held by reference, so additions and removals that FeedbackActivity makes through selectPhoto
 * and removeSelectImag appear once the grid redraws. Each cell is either a picture with a delete
 * badge or the add slot at index size().
 */
package di.com.myapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import di.com.myapplication.R;
import di.com.myapplication.ui.activity.FeedbackActivity;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter{
	public final static int MAX_PACTURE_NUM = 4;
	private static final double PIC_DEFAULT_WIDTH_HEIGHT = 63.33; // gridview显示缩略图你们的宽高   px
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<String> mSelectedPicturePathList; //选中的
	
	public FeedbackAdapter(Context context, List<String> path) {
		mContext = context;
		mSelectedPicturePathList = path;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// Adds one extra cell for the add button until four pictures are chosen. For example, 0
		// paths give 1 cell, 3 give 4 cells, and 4 give 4 cells with no add slot.
		return mSelectedPicturePathList.size() != MAX_PACTURE_NUM ? mSelectedPicturePathList.size() + 1:MAX_PACTURE_NUM ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the path string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a new cell only when none is recycled, and caches its two image views in the
		// tag so reused cells skip the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_gridview_item_feedback, null);
			
			holder.item_content_iv = (ImageView) convertView.findViewById(R.id.iv_item_image);
			holder.item_delete_iv = (ImageView) convertView.findViewById(R.id.iv_item_delete);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The index equal to the list size is the add slot, and it exists only while fewer than
		// four pictures are listed.
		if (position == mSelectedPicturePathList.size()) {
          LogUtil.e("zhongp", "getView:=======+++ "+mSelectedPicturePathList);
			holder.item_content_iv.setBackgroundResource(R.mipmap.img_add_img_my_setting_xxhdpi);   //加号按钮
			holder.item_delete_iv.setVisibility(View.GONE);
			// The click casts the context to FeedbackActivity, so this adapter must be built with
			// that activity, or the tap throws ClassCastException.
			holder.item_content_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((FeedbackActivity)mContext).selectPhoto();
					LogUtil.e("zhongp", "onClick: 111");
				}
			});
			if (position == 4) {
				holder.item_content_iv.setVisibility(View.GONE);
			}
		} else {
			holder.item_delete_iv.setVisibility(View.VISIBLE);
			ImageLoader.load(mContext, mSelectedPicturePathList.get(position), holder.item_content_iv);
			LogUtil.e("zhongp", "mSelectedPicturePathList.get(position)==="+mSelectedPicturePathList.get(position));
			// Delete passes the position captured when the cell was bound, which is the path's
			// index in the list at that time.
			holder.item_delete_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((FeedbackActivity)mContext).removeSelectImag(position);
				}
			});
		}
		return convertView;
	}
	
	public class ViewHolder {
		public ImageView item_content_iv;
		public ImageView item_delete_iv;
		
	}
	
}
