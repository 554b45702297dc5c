package cn.h2.sample;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.h2.nativeads.H2AdAdapter;
import cn.h2.nativeads.H2NativeAdPositioning;
import cn.h2.nativeads.H2NativeAdRenderer;
import cn.h2.nativeads.RequestParameters;
import cn.h2.nativeads.RequestParametersBuilder;
import cn.h2.nativeads.ViewBinderBuilder;

import com.example.demo_360.R;

/**
 * Shows a 100-item list with native ads mixed in by H2AdAdapter, which wraps the plain
 * ArrayAdapter.
 */
public class NativeListViewActivity extends Activity {

    String adUnitId = "1465";
    String description = "H2 原生信息流广告";
    private H2AdAdapter mAdAdapter;
    private RequestParameters mRequestParameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h2native_list_view);

        ListView listView = (ListView) findViewById(R.id.native_list_view);
        TextView descriptionView = (TextView) findViewById(R.id.description);
        TextView adUnitIdView = (TextView) findViewById(R.id.ad_unit_id);
        Button loadButton = (Button) findViewById(R.id.load_button);
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location is always null here, so each click rebuilds the same parameters.
                Location location = null;
                mRequestParameters = new RequestParametersBuilder()
                        .location(location).build();
                // mAdAdapter is assigned later in onCreate, but a click can only arrive after
                // onCreate returns, so it is set by then.
                mAdAdapter.loadAds(adUnitId, mRequestParameters);

            }
        });

        descriptionView.setText(description);
        adUnitIdView.setText("广告位："+adUnitId);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        for (int i = 0; i < 100; i++) {
            arrayAdapter.add("Item " + i);
        }

        // Ads at positions 0 and 4, then every 10 items
        mAdAdapter = new H2AdAdapter(this, arrayAdapter, H2NativeAdPositioning
                .clientPositioning()
                .addFixedPosition(0)
                .addFixedPosition(4)
                .enableRepeatingPositions(10));

        final H2NativeAdRenderer adRenderer = new H2NativeAdRenderer(
                new ViewBinderBuilder(R.layout.h2native_ad_list_item)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .build());
        // Renderer is registered before the adapter is attached to the ListView.
        mAdAdapter.registerAdRenderer(adRenderer);

        listView.setAdapter(mAdAdapter);
    }

    @Override
    public void onDestroy() {
        // Lets the adapter clean up.
        mAdAdapter.destroy();
        // The adapter is destroyed before the superclass teardown.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onCreate, when
        // mRequestParameters is still null because the button has not been clicked.
        mAdAdapter.loadAds(adUnitId, mRequestParameters);
        super.onResume();
    }

}
