/*
 * Loads the image named by the imageuri extra, scales it to fit the screen area and lets the user
 * crop it with a free or fixed aspect ratio chosen from a horizontal bottom menu. Saving hands the
 * cropped Bitmap to BaseActivity, passes an EditActivity intent to the Ads interstitial call and
 * closes this screen. initCrop must run first, because the click handlers and the load step use
 * the views and ImageLoader it fetches. The fitted layout is applied in a posted Runnable, once
 * the layout has sizes.
 */
package com.fennolor.funny.motion.sticker.forpicture.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennolor.funny.motion.sticker.forpicture.Interface.bottomMenuItemClickListener;
import com.fennolor.funny.motion.sticker.forpicture.R;
import com.fennolor.funny.motion.sticker.forpicture.adapter.BottomMenuAdapter;
import com.fennolor.funny.motion.sticker.forpicture.app.Ads;
import com.fennolor.funny.motion.sticker.forpicture.constants.Constants;
import com.fennolor.funny.motion.sticker.forpicture.model.BottomMenuModel;
import com.fennolor.funny.motion.sticker.forpicture.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    ImageView btnClose, btnSave;
    /**
     * Full-size decoded image; it is null when loading failed, and then Save just closes the
     * screen.
     */
    Bitmap origBitmap;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    CropImageView iv_cropimage;

    private RelativeLayout ratio_1_1;
    private RelativeLayout ratio_3_2;
    private RelativeLayout ratio_9_16;
    private RelativeLayout ratio_16_9;
    private RelativeLayout ratio_free;
    private ImageLoader imageLoader;
    private Ads ads;
    /**
     * Shared decode options from Constants, passed to every synchronous load.
     */
    public DisplayImageOptions options = Constants.options;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    /**
     * Backs the bottom menu adapter and is filled in place by loadMenu, so the adapter sees the
     * same list.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Fetches the views and the ImageLoader; it must come before imageLoader.init and the
        // listener setup below.
        initCrop();
        ads = new Ads(this.getApplicationContext());
        // Configures the singleton loader with defaults before loadImageSync is used further down.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (origBitmap == null) {
                    finish();
                    return;
                }
                // The cropped Bitmap goes through a static setter on BaseActivity rather than as
                // an Intent extra.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent intent = new Intent(CropActivity.this, EditActivity.class);
                // Ads was built with the application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ads.showInterstitial(intent);
                // Finishing right after the hand-off removes this screen from the back stack.
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String uri = getIntent().getStringExtra("imageuri");
        if (uri.startsWith("content")) {
            // loadImageSync blocks the calling thread until decoding finishes.
            origBitmap = imageLoader.loadImageSync(uri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + uri, options);
        }

        setCropLayout(origBitmap);
    }

    /**
     * When bitmap is null nothing is laid out and the cropper layout keeps its default state.
     */
    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Posted so that main_layout has been measured; during onCreate its width and height
            // are still zero.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int w, h;
                    // Fits the image inside the container while keeping its ratio: a container
                    // relatively wider than the image fixes the height, otherwise the width is
                    // fixed. For a 1080x1500 container (0.72) and a 4000x3000 image (1.33) the
                    // else branch runs, giving w=1080 and h=1080*3000/4000=810.
                    if ((float) main_layout.getWidth() / (float) main_layout.getHeight()
                            > (float) bitmap.getWidth()
                            / (float) bitmap.getHeight()) {
                        h = main_layout.getHeight();
                        // Integer math: multiplying before dividing keeps the ratio from being
                        // truncated.
                        w = h * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        w = main_layout.getWidth();
                        h = w * bitmap.getHeight() / bitmap.getWidth();
                    }
                    // With filter set to false the scaling uses nearest-neighbour sampling.
                    Bitmap b = Bitmap.createScaledBitmap(bitmap, w, h, false);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // The resize holder gets exactly the fitted size, centred, so the crop view
                    // matches the displayed image.
                    rl_cropresize.setLayoutParams(params);

                    iv_cropimage.setImageBitmap(b);
                    rl_cropper_layout.setVisibility(RelativeLayout.VISIBLE);
                    // The cropper is shown and raised above its siblings only once the scaled
                    // image is in place.
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // loadMenu touches only the menu views, so it can run before imageLoader is assigned.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {
        MenuLoad menuload = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        // listener is already set here, because field initialisers run before onCreate.
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        // Items are added after the adapter is attached, so notifyDataSetChanged is needed to
        // display them.
        BottomMenuList.addAll(menuload.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();

    }

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // itemposition is the clicked View's position in the RecyclerView and is used for
            // scrolling; the ratio switch uses the position the adapter passed in.
            int itemposition = BottomMenuRecyclerView.getChildPosition(view);

            int middle = BottomMenuRecyclerView.getWidth() / 2;
            // Offset that centres the item: a RecyclerView 1000 wide and an item 200 wide give
            // 500-100=400 pixels from the left edge.
            int scroll_position = middle - (view.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemposition, scroll_position);
            // Item ids select the ratio: 1 frees it, 2 to 12 lock width:height pairs such as 16:9,
            // and any other id leaves the crop unchanged.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
            }
        }
    };

    /**
     * Inserts the Bitmap into the MediaStore images collection with the title Title and parses the
     * returned string into a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
