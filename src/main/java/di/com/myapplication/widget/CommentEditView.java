package di.com.myapplication.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;

import di.com.myapplication.R;
import di.com.myapplication.app.common.takephoto.ITakePhotoCallBackListener;
import di.com.myapplication.app.common.takephoto.TakePhotoManager;
import di.com.myapplication.mode.bean.PostSaveInfoBean;
import di.com.myapplication.mode.db.RealmHelper;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.RegexUtils;
import di.com.myapplication.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentEditView extends LinearLayout implements View.OnClickListener {
    public static final char OBJ_CHAR = (char) 0xFFFC;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * 1-based positions of the images within the tag-free text, rebuilt by edTextChanged.
     */
    private List<Integer> mImgPositionList = new ArrayList<>();
    /**
     * Image paths in the order their tags appear, rebuilt by edTextChanged. getImageListPath
     * returns this list itself.
     */
    private List<String> mImgUrlList = new ArrayList<>();

    private Activity mContext;
    private RichEditText mEdText;
    private ImageView mIvPhoto;
    private ImageView mIvImage;
    private ImageView mIvAt;
    private LinearLayout mLlSelect;
    private View mViewLine;
    private boolean isHindAt;
    private ImageView mTrunOffKeyboard;
    /**
     * Total length of the tags setImageAndText has already inserted. It is added to each later
     * position so that position lands correctly in text that now contains those tags.
     */
    private int initImagePosition;
    private File fileUri;
    private Uri imageUri;
    private Editable mContent;

    // 缓存图片标签
    private List<String> mPositionKey = new ArrayList<>();

    public String getCommentContent() {
        return mEdText.getText().toString();
    }

    /**
     * The editor text with emoji and image tags removed, as set by edTextChanged.
     */
    private String mContentText;

    public String getContentText() {
        return mContentText;
    }

    public void setContentText(String mContentText) {
        this.mContentText = mContentText;
    }

    public CommentEditView(Context context) {
        this(context, null);
    }

    public CommentEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setEdTextConent(String content) {
        mEdText.setText(content);
    }

    /**
     * The context is cast to Activity, so this view must be created from an Activity; any other
     * context throws ClassCastException.
     */
    public CommentEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView((Activity) context);
    }

    private void initView(Activity context) {
        mContext = context;
        inflate(context, R.layout.common_edit_view, this);
        mEdText = (RichEditText) findViewById(R.id.ed_content);
        mIvPhoto = (ImageView) findViewById(R.id.iv_photo);
        mIvImage = (ImageView) findViewById(R.id.iv_image);
        mIvAt = (ImageView) findViewById(R.id.iv_at);
        mLlSelect = (LinearLayout) findViewById(R.id.ll_select);
        mViewLine = findViewById(R.id.view_line);
        mTrunOffKeyboard = (ImageView) findViewById(R.id.iv_turn_off_keyboard);
        RichEditBuilder builder = new RichEditBuilder();
        // nameListEd is a field initializer, so it already exists when this runs even though it is
        // declared further down. The builder colours @mentions with the given colour, and both
        // jump callbacks do nothing.
        builder.setEditText(mEdText)
                .setUserModels(nameListEd)
                .setColorAtUser("#FE8085")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                    }

                    @Override
                    public void notifyTopic() {
                    }
                }).builder();
        setClickListener();

    }

    List<UserModel> nameListEd = new ArrayList<>();

    //隐藏@按钮并监听输入变化
    public void hideAt() {
        // Switches to post mode: the @ button is hidden, the hint asks for more than 10
        // characters, and a watcher starts calling edTextChanged on every change. Each call adds
        // one more watcher.
        isHindAt = true;
        mIvAt.setVisibility(INVISIBLE);
        mEdText.setHint("帖子内容（必填，必须大于10个字）");
        setTextChangedListener();
    }

    //隐藏拍照和相册按钮
    public void onlyShowAt() {
        mIvPhoto.setVisibility(GONE);
        mIvImage.setVisibility(GONE);
    }

    public void setEditText(UserModel text) {
        mEdText.resolveAtResult(text);
    }

    private void setTextChangedListener() {
        if (isHindAt) {
            mEdText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    s.toString().substring(start, start + count);

                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil.e("editlog", "afterTextChanged:result前===" + s.toString());
                    edTextChanged(s);

                }
            });
        }

    }


    private void setClickListener() {
        mIvPhoto.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvAt.setOnClickListener(this);
        mTrunOffKeyboard.setOnClickListener(this);
        // Gaining focus shows the photo/album/@ row and its divider. Losing focus leaves them as
        // they are.
        mEdText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPhotoVie(hasFocus);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                // Opens the camera with request code 0x126, then sets the callback. On success the
                // callback turns the existing output file into a path for handleResult.
                TakePhotoManager.getInstance().openCamera(mContext, 0x126);
                TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        if (outFile != null && outFile.exists()) {
                            Uri srcUri = Uri.fromFile(outFile);
                            if (srcUri != null) {
                                handleResult(srcUri.getPath());
                            }

                        }

                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
                break;
            case R.id.iv_image:
                // Same flow for the album, using request code 0x125.
                TakePhotoManager.getInstance().openAlbum(mContext, 0x125);
                TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        if (outFile != null && outFile.exists()) {
                            Uri srcUri = Uri.fromFile(outFile);
                            if (srcUri != null) {
                                handleResult(srcUri.getPath());
                            }

                        }

                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {

                    }
                });
                break;
            case R.id.iv_at:
                // Passes the current text to the @ screen and hides the keyboard.
                ActivityJumpHelper.doJumpCommunityCommentAtActivity(mContext, "", mEdText.getText().toString());
                KeyboardUtils.hideSoftInput(mContext);
                break;
            case R.id.iv_turn_off_keyboard:
                KeyboardUtils.hideSoftInput(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Inserts one image at the cursor. The bitmap comes from ImageUtils.getBitmap with the screen
     * size, and a null result aborts. It is rotated about its centre by the file's rotate degree
     * and passed through postImageHandle before it becomes an ImageSpan.
     */
    public void handleResult(String path) {
        int degree = ImageUtils.getRotateDegree(path);
        if (!TextUtils.isEmpty(path)) {

            Bitmap bitmap = ImageUtils.getBitmap(path,
                    ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            if (bitmap == null) {
                return;
            }
            Bitmap newBitmap = ImageUtils.rotate(bitmap, degree,
                    bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Bitmap bitmapzoom = ImageUtils.postImageHandle(newBitmap);
            ImageSpan imageSpan = new ImageSpan(mContext, bitmapzoom);
            String tempUrl = "<img src=\"" + Uri.fromFile(new File(path)) + "\" />";
            LogUtil.e("editlog", "handleResult: tempUrl=====>" + tempUrl);
            SpannableString spannableString = new SpannableString(tempUrl);
            spannableString.setSpan(imageSpan, 0, tempUrl.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = mEdText.getSelectionStart(); // 获取光标所在位置
            Editable edit_text = mEdText.getEditableText();
            LogUtil.e("editlog", "index:" + index + "editable:" + edit_text.toString() + "elength" + edit_text.length());
            // With the cursor at the end of the text, the tag is appended and a newline placed
            // after it. Otherwise the tag and a newline go in at the cursor, and the cursor moves
            // to the end of the text.
            if (index < 0 || index >= edit_text.length()) {
                edit_text.append(spannableString);
                edit_text.insert(index + spannableString.length(), "\n");
            } else {
                edit_text.insert(index, spannableString);
                edit_text.insert(index + spannableString.length(), "\n");
                mEdText.setSelection(mEdText.length());
            }
            // Dropping focus and taking it back fires the focus listener, so the photo row stays
            // shown.
            mEdText.clearFocus();
            mEdText.setFocusable(true);
            mEdText.setFocusableInTouchMode(true);
            mEdText.requestFocus();

        }
    }


    //在指定位置插入图片
    public void setImageAndText(String path, int position) {
        // position is 1-based in the tag-free text, as recorded in mImgPositionList, so calls must
        // come in ascending order. Example: text abcd with images at 3 and 5. The first image goes
        // at 0+3-1=2, after ab, and initImagePosition becomes that tag's length L. The second goes
        // at L+5-1, after ab, the first tag and cd.
        try {
            int degree = ImageUtils.getRotateDegree(path);
            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap = ImageUtils.getBitmap(path,
                        ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                if (bitmap == null) {
                    return;
                }
                Bitmap newBitmap = ImageUtils.rotate(bitmap, degree,
                        bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                Bitmap bitmapzoom = ImageUtils.postImageHandle(newBitmap);
                ImageSpan imageSpan = new ImageSpan(mContext, bitmapzoom);
                String tempUrl = "<img src=\"" + Uri.fromFile(new File(path)) + "\" />";
                LogUtil.e("editlog", "handleResult: tempUrl=====>" + tempUrl);
                SpannableString spannableString = new SpannableString(tempUrl);
                spannableString.setSpan(imageSpan, 0, tempUrl.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Editable edit_text = mEdText.getEditableText();
                edit_text.insert(initImagePosition + position - 1, spannableString);
                initImagePosition += spannableString.length();
                // 添加图片之后重新处理内容
                edTextChanged(edit_text);
                mEdText.clearFocus();
                mEdText.setFocusable(true);
                mEdText.setFocusableInTouchMode(true);
                mEdText.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here deletes every saved PostSaveInfoBean record from Realm. One such
            // failure is a position past the end of the text, which makes insert throw.
            RealmHelper.getInstance().deleteAllFromRealm(PostSaveInfoBean.class);
        }

    }

    public List<String> getImageListPath() {
        return mImgUrlList;
    }

    public List<String> getImageListPosition() {
        return mImgUrlList;
    }


    /**
     * 清除editetext内容
     */
    public void clearEditTextContent() {
        mEdText.setText("");
    }


    public void setHintText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mEdText.setHint("回复@" + text);
        }
    }

    /**
     * false hides the row with INVISIBLE, so the row still takes up its space.
     */
    public void showPhotoVie(boolean bo) {
        if (bo) {
            mLlSelect.setVisibility(VISIBLE);
            mViewLine.setVisibility(VISIBLE);
        } else {
            mLlSelect.setVisibility(INVISIBLE);
            mViewLine.setVisibility(INVISIBLE);

        }

    }

    /**
     * 获取输入内容
     *
     * @return
     */
    public String editContent() {
        String contentFilter = mEdText.getText().toString();
        return contentFilter;
    }

    /**
     * 记录所有图片标签的起始位置
     *
     * @param str
     */
    private void searchAllIndex(String str) {
        int pos = str.indexOf("<img");
        if (pos != -1) {
            mImgPositionList.add(pos);
        }
        while (pos != -1) {
            pos = str.indexOf("<img", pos + 1);
            mImgPositionList.add(pos);
        }
    }

    /**
     * 获取图片位置集合
     *
     * @return
     */
    public List<Integer> getImagePositionList() {
        return mImgPositionList;
    }

    /**
     * Re-parses the editor text. It drops emoji, collects the image paths from the tags, removes
     * each tag to produce mContentText, and records where each image sat. All three lists are
     * cleared before they are refilled.
     */
    public void edTextChanged(Editable s) {
        String result = s.toString();
        String newstr = RegexUtils.getReplaceAllEmoji(result);//去除emoji表情
        LogUtil.e("editlog", "afterTextChanged: 过滤后" + newstr);
        if (mImgUrlList != null && !mImgUrlList.isEmpty()) {
            mImgUrlList.clear();
        }
        if (!TextUtils.isEmpty(newstr) && newstr.contains("<img")) {
            mImgUrlList.addAll(ImageUtils.getImageSrcList(newstr));//取出所有图片路径
        }
        StringBuffer sbContent = new StringBuffer(newstr);
        mImgPositionList.clear();
        mPositionKey.clear();
        for (int i = 0; i < mImgUrlList.size(); i++) {
            // Rebuilds each tag in exactly the form handleResult writes, so the removal matches
            // tags inserted by this view.
            String repStr = "<img src=" + "\"" + mImgUrlList.get(i) + "\"" + " />";
            mPositionKey.add(repStr);
            String newString = sbContent.toString().replaceAll(repStr, "");
            sbContent.setLength(0);
            sbContent.append(newString);
        }
        //滤掉图片信息
        setContentText(sbContent.toString());
        //按顺序找图片的位置
        String rest = newstr.trim();
        // Walks the tags from left to right. After each step, rest starts at the tag's closing >,
        // so the next < index counts that > plus the text between the tags, and sum grows by
        // one-1. Example: ab<img .../>cd<img .../> gives one=2, so position 3. Then rest is
        // >cd<..., one=3 and sum=2, so position 5. These are the 1-based places in abcd.
        int sum = 1;
        for (int j = 0; j < mPositionKey.size(); j++) {
            int one = rest.indexOf("<");
            int two = rest.indexOf("/>");
            if (one == -1) {
                break;
            }
            mImgPositionList.add(one + sum);
            rest = rest.substring(two + 1);
            sum = sum + two - (two - one) - 1;
        }
        LogUtil.e("editlog", "afterTextChanged:mImgPositionList>>>>>> " + mImgPositionList.toString());
    }


}
