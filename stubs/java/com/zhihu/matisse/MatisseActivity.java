// Small replacement of Matisse's picker screen for this app (declare it in the manifest): a grid
// of the device's pictures and videos of the chosen types, with an optional camera cell; returns
// the picked Uris.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final int REQUEST_CAPTURE = 1;

    private SelectionCreator mSpec;
    private final List<Item> mItems = new ArrayList<>();
    private final ArrayList<Uri> mPicked = new ArrayList<>();
    private BaseAdapter mAdapter;
    private TextView mApply;
    private int mCellSize;
    private File mCaptureFile;
    private Uri mCaptureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionCreator.sCurrent;
        if (mSpec != null && mSpec.themeId != 0) {
            setTheme(mSpec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (mSpec == null) {
            finish();
            return;
        }
        queryMedia();
        float density = getResources().getDisplayMetrics().density;
        // With no wished size, cells are about 120 dp wide here; the real picker instead lays out
        // a fixed number of columns, three unless spanCount is set.
        mCellSize = mSpec.gridExpectedSize > 0 ? mSpec.gridExpectedSize : (int) (120 * density);
        GridView grid = new GridView(this);
        grid.setColumnWidth(mCellSize);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mAdapter = new Cells();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this);
        mApply = new TextView(this);
        mApply.setGravity(Gravity.CENTER);
        mApply.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPicked();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mApply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateApply();
    }

    /** Newest first, only the chosen types. */
    private void queryMedia() {
        List<String> types = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (MimeType type : mSpec.mimeTypes) {
            selection.append(types.isEmpty() ? "?" : ",?");
            types.add(type.toString());
        }
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE},
                selection.append(")").toString(), types.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(1);
                Uri base = mimeType.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                mItems.add(new Item(ContentUris.withAppendedId(base, cursor.getLong(0)), mimeType, cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
    }

    private int cameraCells() {
        return mSpec.capture ? 1 : 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < cameraCells()) {
            capture();
            return;
        }
        Item item = mItems.get(position - cameraCells());
        if (!mPicked.remove(item.uri)) {
            if (isFull()) {
                return;
            }
            IncapableCause cause = Filter.check(mSpec.filters, this, item);
            if (cause != null) {
                Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                return;
            }
            mPicked.add(item.uri);
        }
        mAdapter.notifyDataSetChanged();
        updateApply();
    }

    private boolean isFull() {
        boolean full = mPicked.size() >= mSpec.maxSelectable;
        if (full) {
            Toast.makeText(this, "最多只能选择" + mSpec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
        }
        return full;
    }

    private void updateApply() {
        mApply.setText("确定(" + mPicked.size() + "/" + mSpec.maxSelectable + ")");
        mApply.setEnabled(!mPicked.isEmpty());
    }

    private void finishWithPicked() {
        // Only the Uris are returned; the real picker also returns the picked files' paths under a
        // separate extra.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, mPicked));
        finish();
    }

    /** A camera shot is saved to a file shared through the capture strategy's FileProvider. */
    private void capture() {
        if (isFull()) {
            return;
        }
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        mCaptureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCaptureUri = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, mCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            if (mSpec.captureStrategy.isPublic) {
                MediaScannerConnection.scanFile(this, new String[]{mCaptureFile.getAbsolutePath()}, null, null);
            }
            mPicked.add(mCaptureUri);
            finishWithPicked();
        }
    }

    /** A square cell: the thumbnail, with its pick mark over it; or the camera cell. */
    private class Cells extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraCells() + mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : mItems.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(MatisseActivity.this);
                int padding = mCellSize / 12;
                mark.setPadding(padding, padding, padding, padding);
                mark.setTextColor(0xFFFFFFFF);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            Item item = (Item) getItem(position);
            if (item == null) {
                image.setImageDrawable(null);
                mark.setGravity(Gravity.CENTER);
                mark.setText("拍照");
                mark.setBackgroundColor(0xFF444444);
                return cell;
            }
            // Without an engine the thumbnails stay blank in this stub; the real picker falls back
            // to a Glide engine.
            if (mSpec.imageEngine != null) {
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (mCellSize * mSpec.thumbnailScale), image, item.uri);
            }
            int index = mPicked.indexOf(item.uri);
            mark.setGravity(Gravity.TOP | Gravity.END);
            mark.setText(index < 0 ? "" : mSpec.countable ? String.valueOf(index + 1) : "✓");
            mark.setBackgroundColor(index < 0 ? 0 : 0x88000000);
            return cell;
        }
    }
}
