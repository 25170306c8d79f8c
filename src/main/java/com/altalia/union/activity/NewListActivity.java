/*
 * Shows the union news screen: a remote image banner on top and a two-page fragment pager below.
 * The pages switch when the news or activity label is tapped or the pager is swiped.
 * bindViewAndEvent sets up the pager and the cursor, then init wires the banner and fetches its
 * entries. Each page change reaches onItemChanged, which restyles both labels and slides the
 * cursor by half the screen width per page. bannerEntities is filtered in step with the displayed
 * images so that a clicked position maps to the right entry.
 */
package com.altalia.union.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altalia.union.R;
import com.altalia.union.entity.BannerEntity;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.fragment.ActivityListFragment;
import com.altalia.union.fragment.NewListFragment;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.ScreenUtils;
import com.altalia.union.public_store.fragment.FragmentPager;
import com.altalia.union.public_store.fragment.FragmentTab;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.system.BaseActivity;
import com.altalia.union.system.WebviewActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 工会要闻
 */
public class NewListActivity extends BaseActivity implements FragmentPager.FragmentPagerListener {

    /**
     * Its slide count and order come from the lists passed to setData in getBanners.
     */
    @BindView(R.id.bga_banner)
    BGABanner bgaBanner;
    /**
     * Entries behind the banner images, index-aligned with them once getBanners has dropped the
     * entries without a picture; it is null when the response carries no data.
     */
    private List<BannerEntity> bannerEntities = new ArrayList<>();
    /**
     * API client created in init, which must run before getBanners uses it.
     */
    private UnionServices services;

    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.activity)
    TextView activity;
    /**
     * Cursor under the tab labels, moved horizontally by anim.
     */
    @BindView(R.id.iv_header_cursor)
    ImageView ivCursor;
    @BindView(R.id.fragment_continer)
    FragmentPager fragmentPager;

    /**
     * Tab descriptors handed to the pager, one per fragment class at the same index.
     */
    private FragmentTab[] majorTabs;//工具栏标题
    private FragmentTab fragmentTab;
    private Class<? extends Fragment>[] fragments;//主要内容界面
    /**
     * Index of the page now shown, updated on every page change.
     */
    public int currIndex = 0;
    /**
     * Pixel distance between the two tab positions, set in initCursor to half the screen width;
     * anim multiplies it by a page index, so it must be set before the first page change animates.
     */
    private float offset = 0;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_new_list;
    }

    /**
     * Lays out the pager and the cursor before the banner is loaded; fragment index 0 matches the
     * news label and index 1 matches the activity label, and index 0 is shown first.
     */
    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("工会要闻");
        fragmentTab = new FragmentTab(this);
        // The same FragmentTab instance fills both slots, so it is the array length that pairs
        // with the two fragment classes.
        majorTabs = new FragmentTab[]{fragmentTab, fragmentTab};
        fragments = new Class[]{NewListFragment.class, ActivityListFragment.class};
        //初始化fragment
        fragmentPager.init(getSupportFragmentManager(), this)
                .setTabAndFragmentData(majorTabs, fragments)//设置tab与fragment
                .setCanScroll(true);//设置是否可以滑动
        //光标初始化
        initCursor();
        // The limit of 5 is above the two pages the pager holds.
        fragmentPager.setOffscreenPageLimit(5);
        //设置当前显示的fragment
        fragmentPager.setCurrentItem(0);

        init();
    }

    /**
     * Creates the API client, gives the banner an image-loading adapter and a click handler, and
     * then requests the banner data.
     */
    private void init() {
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Shows the placeholder both while loading and on failure, caches on disk with the
                // ALL strategy, crops to fill the slide and skips the fade-in.
                Glide.with(NewListActivity.this).load(model)
                        .placeholder(R.mipmap.bg_placeholder)
                        .error(R.mipmap.bg_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);

            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Ignores clicks that arrive before any data, or after a response with null or
                // empty data.
                if(bannerEntities!=null&&bannerEntities.size()>0){
                    // The position indexes bannerEntities directly, which works because getBanners
                    // keeps only the entries whose images were given to the banner, in the same
                    // order.
                    BannerEntity bannerEntity = bannerEntities.get(position);
                    Intent intent=new Intent();
                    intent.setClass(NewListActivity.this, WebviewActivity.class);
                    intent.putExtra("url",bannerEntity.getWxurl());
                    intent.putExtra("title","工会要闻");
                    startActivity(intent);
                }
            }
        });
        getBanners();
    }

    /**
     * Maps each label to its page index; the resulting page change is then styled through
     * onItemChanged.
     */
    @OnClick({R.id.news,R.id.activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news:
                fragmentPager.setCurrentItem(0);
                break;
            case R.id.activity:
                fragmentPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    /**
     * Pager callback on each page change; records the new index and redraws the tab state.
     */
    @Override
    public void onItemChanged(int lastPosition, int curPosition, String tabTitle) {
        this.currIndex = curPosition;
        setTab(lastPosition, curPosition);
    }

    /**
     * 设置
     *
     * @param lastPosition
     * @param curPosition
     */
    private void setTab(int lastPosition, int curPosition) {
        // Resets both labels to the plain style, then highlights only the current one in red at a
        // larger size; any position other than 0 or 1 leaves the labels unchanged but still moves
        // the cursor.
        if (curPosition == 0) {
            initTab();
            news.setTextColor(getResources().getColor(R.color.red));
            news.setTextSize(ScreenUtils.sp2px(this, 7));
        } else if (curPosition == 1) {
            initTab();
            activity.setTextColor(getResources().getColor(R.color.red));
            activity.setTextSize(ScreenUtils.sp2px(this, 7));
        }
        anim(lastPosition, curPosition);
    }

    /**
     * 初始化 TAB
     */
    private void initTab() {
        news.setTextColor(getResources().getColor(R.color.text_black_333));
        news.setTextSize(ScreenUtils.sp2px(this, 6));
        activity.setTextColor(getResources().getColor(R.color.text_black_333));
        activity.setTextSize(ScreenUtils.sp2px(this, 6));
    }

    /**
     * 监听滑动fragment过程中的动画变化
     *
     * @param lastPosition
     * @param curPosition
     */
    private void anim(int lastPosition, int curPosition) {
        // Slides from lastPosition * offset to curPosition * offset; on a 1080 px wide screen
        // offset is 540, so moving from page 0 to page 1 shifts the cursor from 0 to 540 px over
        // 200 ms.
        Animation anim = new TranslateAnimation(lastPosition * offset, curPosition * offset, 0, 0);
        anim.setFillAfter(true);// True:图片停在动画结束位置
        anim.setDuration(200);
        ivCursor.startAnimation(anim);
    }

    /**
     * 光标初始化
     */
    private void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机显示器的高和宽
        // The integer division happens before the conversion to float, so an odd width such as
        // 1081 gives 540.
        offset = dm.widthPixels / 2;//屏幕宽度的一半
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);//偏移量
        ivCursor.setImageMatrix(matrix);
        //根据光标宽度设置左边距
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // Centres the cursor inside the left half: with offset 540 and a cursor 100 px wide, the
        // left margin is (540 - 100) / 2 = 220.
        int width = linearParams.width;
        linearParams.setMargins(((int) offset - width) / 2, 0, 0, 0);
        ivCursor.setLayoutParams(linearParams);
    }


    /**
     * 判断设置的Tab是否可用
     *
     * @param position
     * @return
     */
    @Override
    public boolean boforeItemChangedItemEnable(int position) {
        // Lets every tab be selected.
        return true;
    }

    /**
     * 控制tab开启为可选或不可选状态
     *
     * @param position index位置
     * @param enable   是否可选
     */
    @Override
    public void controlItemEnable(int position, boolean enable) {

    }

    /**
     * 获取banner信息
     */
    private void getBanners() {
        // Fetches the banner entries on the io scheduler and handles them on the main thread;
        // AutoDispose drops the subscription when the activity reaches ON_DESTROY.
        services.querytitlelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<List<BannerEntity>>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<BannerEntity>>>(NewListActivity.this){
                    @Override
                    public void success(BaseResponse<List<BannerEntity>> response) {
                        // Stores the raw list first; if the data is null it stays null, and the
                        // banner keeps what it already showed.
                        bannerEntities=response.getData();
                        List<String> imageUrls = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        if(response.getData()!=null){
                            //只保留有图片的banner，使点击位置与显示的图片对应
                            List<BannerEntity> shownEntities = new ArrayList<>();
                            // An entry with a null or empty picture URL is left out of all three
                            // lists together: for data [A with picture, B without, C with], the
                            // banner shows two images and position 1 maps to C.
                            for(BannerEntity bannerEntity:response.getData()){
                                if(!TextUtils.isEmpty(bannerEntity.getPicurl())){
                                    shownEntities.add(bannerEntity);
                                    imageUrls.add(bannerEntity.getPicurl());
                                    titles.add(bannerEntity.getWxtitle());
                                }
                            }
                            bannerEntities=shownEntities;
                            // The URL and title lists share an index, so each image gets its own
                            // caption.
                            bgaBanner.setData(imageUrls,titles);
                        }
                    }
                });
    }


}
