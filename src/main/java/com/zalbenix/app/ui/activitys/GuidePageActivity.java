/*
 * Shows four full-screen guide images in a ViewPager. It opens MainActivity and finishes when the
 * user taps the last image, swipes past the last page or presses back. onCreate marks the guide as
 * shown before it builds the pages, so the guide counts as shown even if the user leaves at once.
 * The page listener and the adapter share the pages list and the scrolledToEnd flag.
 */
package com.zalbenix.app.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalbenix.app.R;
import com.zalbenix.app.util.PreferenceUtils;

import java.util.ArrayList;

public class GuidePageActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private ArrayList<View> pages = new ArrayList<>();
    /**
     * Records whether the pager started settling after the last drag. It stays false when a drag
     * ends with no settle, which is how a swipe past the last page is detected.
     */
    boolean scrolledToEnd;

    private void initPages() {
        ImageView imageview;

        LayoutInflater inflater = getLayoutInflater();

        // Inflated without a parent because the adapter adds each view to the pager itself.
        imageview = (ImageView) inflater.inflate(R.layout.guidepage_item, null);
        imageview.setImageResource(R.drawable.pububanner);
        ImageView imageview2 = (ImageView) inflater.inflate(R.layout.guidepage_item, null);
        imageview2.setImageResource(R.drawable.piyao_banner);
        ImageView imageview3 = (ImageView) inflater.inflate(R.layout.guidepage_item, null);
        imageview3.setImageResource(R.drawable.jiaxiaoxi_banner);
        ImageView imageview4 = (ImageView) inflater.inflate(R.layout.guidepage_item, null);
        imageview4.setImageResource(R.drawable.kuaixun_banner);

        pages.add(imageview);
        pages.add(imageview2);
        pages.add(imageview3);
        pages.add(imageview4);

        //给最后一个图片 绑定点击事件
        pages.get(pages.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.guidePage_viewpager);
        // 这个是 看最后一页 滑动到下一页面 时  判断true 或 false  如果是滑动到下一页的  就跳转，
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // For example, on the last page a swipe cannot move the pager, so the
                        // states go DRAGGING then IDLE with no SETTLING; scrolledToEnd stays
                        // false, and IDLE opens MainActivity. A swipe from page 3 to page 4 passes
                        // through SETTLING, so arriving on the last page does not open it.
                        scrolledToEnd = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        scrolledToEnd = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 如果当前viewpager 正好是最后一个  并且是滑动到下一个页面  则 进入首页
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !scrolledToEnd) {
                            startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                            finish();
                        }
                        // Set back to true so that a later IDLE with no drag before it does not
                        // open MainActivity.
                        scrolledToEnd = true;
                        break;
                }
            }
        });

        // 设置 viewpager 资源器，显示每个引导界 面
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(View container, int position, Object object) {
                // The adapter reuses the fixed views in pages, adding each one to the pager and
                // removing it as pages scroll in and out instead of building new ones.
                View view = pages.get(position);
                viewPager.removeView(view);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(View container, int position) {
                View view = pages.get(position);
                viewPager.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself, so an identity comparison is enough.
                return view == object;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity instead of leaving the app.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        // Marks the guide as shown before any page is built.
        PreferenceUtils.setGuideShown(this);
        initPages();
    }
}
