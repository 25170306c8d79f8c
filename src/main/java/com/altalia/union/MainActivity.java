/*
 * Main screen with four tabs that swaps one fragment per tab into a frame container, loads the
 * saved user into the shared ConstDefine.userInfo, and runs the first location fix. init() builds
 * the tab/fragment pairing through FragmentVisitor, then either shows the privacy dialog or asks
 * for permissions at once. PermissionHelper reports back through the PermissionInterface methods
 * at the bottom. A grant starts a one-shot AMap location whose listener writes city and district
 * into ConstDefine. Back presses are caught so that two presses within three seconds are needed to
 * close.
 */
package com.altalia.union;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.altalia.union.dialog.PrivacyRemarkDialog;
import com.altalia.union.permission.PermissionHelper;
import com.altalia.union.permission.PermissionInterface;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.LogUtils;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.public_store.fragment.FragmentTab;
import com.altalia.union.public_store.fragment.FragmentVisitor;
import com.altalia.union.system.BaseActivity;

/**
 * 主activity 包含
 * - 首页
 * - 工会
 * - 群众
 * - 我的
 */

public class MainActivity  extends BaseActivity implements FragmentVisitor.FragmentVisitorListener, PermissionInterface {

    /**
     * Index of the shown tab, kept in step by onItemChanged; it starts at 0 because init selects
     * the first tab.
     */
    public int currIndex = 0;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always lands in the hint branch.
     */
    private long exit_time;
    /**
     * Null until permissions are granted and startLocaion runs, which is why onDestroy checks it
     * before use.
     */
    private AMapLocationClient mlocationClient;
    @BindView(R.id.fragment_continer)
    FrameLayout fragmentContiner;

    @BindView(R.id.mt_home)
    FragmentTab mtHome;

    @BindView(R.id.mt_union)
    FragmentTab mtUnion;

    @BindView(R.id.mt_group)
    FragmentTab mtGroup;

    @BindView(R.id.mt_personal)
    FragmentTab mtPersonal;

    public FragmentVisitor fragmentVisitor;

    /**
     * Tabs and fragments are paired by index: tab i shows fragments[i], so both arrays must keep
     * the same order and length.
     */
    private FragmentTab[] majorTabs;

    private Class<? extends Fragment>[] fragments;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void controlItemEnable(boolean state) {
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // Created before the dialog and the else branch below, because both paths call
        // requestPermissions on it.
        mPermissionHelper = new PermissionHelper(this, this);
        // Loaded before the fragments are set up, since MyFragment reads ConstDefine.userInfo in
        // onResume.
        ConstDefine.userInfo =  SpUtils.getUserInfo(this);
        // Empties the container so that only fragments added by the visitor end up in it.
        fragmentContiner.removeAllViews();
        fragmentVisitor = new FragmentVisitor();
        majorTabs = new FragmentTab[]{mtHome, mtUnion, mtGroup, mtPersonal};
        fragments = new Class[]{
                HomeFragment.class,
                UnionFragment.class,
                GroupFragment.class,
                MyFragment.class
        };
        // The visitor gets the fragment manager and this activity as its listener, which routes
        // tab changes to onItemChanged and boforeItemChangedItemEnable.
        fragmentVisitor.init(getSupportFragmentManager(), this)
                .setFragmentContiner(R.id.fragment_continer)
                .setTabAndFragmentData(majorTabs, fragments);
        // Opens on index 0, HomeFragment.
        fragmentVisitor.setCurrentItem(0);
        // The key defaults to true, so the dialog shows whenever nothing has been stored under
        // "PrivacyRemark".
        Boolean privacyRemark = (Boolean) SpUtils.get(this,"PrivacyRemark",true);
        if (privacyRemark){
            PrivacyRemarkDialog privacyRemarkDialog = new PrivacyRemarkDialog(this);
            privacyRemarkDialog.setOnItemClickListener(new PrivacyRemarkDialog.OnItemClickListener() {
                @Override
                public void onRight() {
                    // While the dialog is in use, permissions are requested only from its right
                    // button, so no location starts until that button is pressed.
                    mPermissionHelper.requestPermissions();
                }
            });
            privacyRemarkDialog.show();
        }else{
            // With the flag stored as false, the dialog is skipped and permissions are requested
            // at once.
            mPermissionHelper.requestPermissions();
        }

    }

    @Override
    public void onItemChanged(int currentIndex, int lastIndex, String currentTag) {
        // Only records the new index; the visitor itself does the fragment swap.
        this.currIndex = currentIndex;
    }


    @Override
    public boolean boforeItemChangedItemEnable(int currentIndex, int lastIndex) {
        // Returns true for every pair of indices.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curr_time = System.currentTimeMillis();
            // Example: a press at 10,000 ms stores exit_time and shows the hint; a press at 12,500
            // ms gives 2,500 ≤ 3,000 and finishes; a press at 14,000 ms instead gives 4,000 and
            // starts the wait again.
            if (curr_time - exit_time <= 3000) {
                finish();
            } else {
                exit_time = curr_time;
                this.showSnackBar("再按一次退出程序");
            }
            // Both branches consume the back key, so super never handles it and never closes the
            // activity by itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public AMapLocationListener mLocationListener =  new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a good fix; any other value only logs the code and its
                // text.
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    ConstDefine.city = amapLocation.getCity();
                    ConstDefine.district = amapLocation.getDistrict();
                    LogUtils.e("TAG",ConstDefine.city + ConstDefine.district);
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    LogUtils.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * This is reached from requestPermissionsSuccess, after ACCESS_FINE_LOCATION was requested.
     * Every call builds a new client set to locate once; onDestroy destroys it.
     */
    public void startLocaion(){
        mlocationClient = new AMapLocationClient(this);
        mlocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟定位
        mLocationOption.setMockEnable(false);
        mlocationClient.setLocationOption(mLocationOption);
        // Results arrive on mLocationListener; the once option means only one fix is delivered.
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the client made in startLocaion before the activity is torn down.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /*******************************************
     *======== 下面代码是权限申请相关 ===========
     *******************************************
     */

    private PermissionHelper mPermissionHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper returns true when it has handled the result, presumably because the code
        // matches its own request code; any other result falls through to the default handling.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /****************************************
     *===== 以下代码实现 PermissionInterface 接口 =====
     *****************************************
     */

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 999;
    }

    /**
     * Storage, camera and fine location are asked for in one request.
     */
    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // Location starts only after this success callback.
        startLocaion();
    }

    @Override
    public void requestPermissionsFail() {
        // On failure a message is shown and no location runs.
        showSnackBar("权限被拒绝");
    }


}
