/*
 * Builds a full-screen developer panel that lists app and SDK details as rows of a DebugAdapter.
 * The constructor inflates the layout into this view, attaches the adapter to the list, wires the
 * close button and row clicks, and then fills the rows. loadItems rebuilds the shared items list
 * in a fixed order: version, advertising id, each registered adapter library, pay products and
 * test actions, ad scenes, entries of the "love_ad" ad, and a share test row. The context field is
 * assigned last, so it is only set once construction has finished.
 */
package com.zalnoren.view.debug;

import app.device.CommonUtils;

import app.dispatch.DurationFormatter;

import listeners.ClickListener;
import debugview.DebugAdapter;
import debugview.DebugItem;
import debugview.ItemClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalnoren.ad.base.ZalnoRenAdBase;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.ad.data.ZalnoRenAdSceneParam;
import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.adapter.VersionedAdapterBase;
import com.zalnoren.pay.ZalnoRenPayData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import locator.ServiceLocator;

public class ZalnoRenDebugView extends RelativeLayout {

    public final ListView listView;
    public final ImageButton closeButton;
    public final DebugAdapter adapter;
    public final ArrayList<DebugItem> items = new ArrayList<>();
    public final Context context;

    public ZalnoRenDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /**view 避免外部点击*/
        setClickable(true);
        // Focus, like clickability, keeps key and touch focus on the panel instead of the views
        // behind it.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // With a non-null root and attachToRoot true, inflate returns the root itself, so the
        // lookups below search this view.
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.developer_view, this, true);

        listView = view.findViewById(R.id.list_view);
        closeButton = view.findViewById(R.id.close_button);

        // The adapter is created before loadItems runs, so each addItem call during construction
        // can notify it.
        adapter = new DebugAdapter(this, context, items);
        listView.setAdapter(adapter);

        closeButton.setOnClickListener(new ClickListener(0));

        loadItems();

        listView.setOnItemClickListener(new ItemClickListener(this));

        this.context = context;
    }

    public final void loadItems() {
        // Clearing first makes a repeated call rebuild the list instead of appending a second copy
        // of every row.
        items.clear();

        addItem("App Version", CommonUtils.getVersionName(), false, false);

        addItem("gaid", CommonUtils.getAdvertisingId(), false, false);

        addItem("Ad DebugerView", "", false, true);

        // One row per registered adapter, titled with its library name and valued with its library
        // version code.
        Iterator<Map.Entry<String, AdapterBase>> iterator = ServiceLocator.getInstance().mAdapters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AdapterBase> entry = iterator.next();
            VersionedAdapterBase ads = entry.getValue();
            addItem(ads.getLibName(), ads.getLibVersionCode(), false, false);
        }

        // Pay rows appear only when a pay manager with registered products exists.
        if(ServiceLocator.getInstance().getPayAdapter() != null){
            // The cast requires payDataByKey to be a HashMap, and HashMap iteration order is
            // unspecified, so the pay rows have no guaranteed order.
            if(ServiceLocator.getPayBase().payDataByKey!=null) {
                Iterator<Map.Entry<String, ZalnoRenPayData>> paysIterator
                        = ((HashMap<String, ZalnoRenPayData>) ServiceLocator.getPayBase().payDataByKey).entrySet().iterator();
                while (paysIterator.hasNext()) {
                    Map.Entry<String, ZalnoRenPayData> entry = paysIterator.next();
                    ZalnoRenPayData payData = entry.getValue();
                    // Each pay row also stores the pay id as its key, so the row can be matched
                    // back to its product.
                    addItem("Pay"+payData.mPayId
                            , payData.mProductId
                            , false
                            , true).key = payData.mPayId;
                }

                // The two test-order rows are added only when pay data exists: testCheckOrder is
                // editable only, testOrder is both clickable and editable.
                addItem("testCheckOrder", "checkOrder", false, true);
                addItem("testOrder", "testOrder", true, true);
            }
        }

        {
            Map<String, ZalnoRenAdSceneParam> map =
                    ServiceLocator.getAdManager().getSceneMap();

            // A null scene map adds no scene rows; each scene key gives one row whose title
            // carries the "AdPlace=" prefix and whose value is the key.
            if (map != null) {
                Iterator<String> iterator2 = map.keySet().iterator();
                while (iterator2.hasNext()) {
                    String key = iterator2.next();
                    addItem(DurationFormatter.concat("AdPlace=",key)
                            , key
                            , false
                            , true);
                }
            }
        }

        {
            ZalnoRenAdBase ad = ServiceLocator.getInstance().getAd("love_ad");
            if(ad!=null) {
                if (ad.getAdMap() != null) {
                    Iterator<Map.Entry<String, ZalnoRenAdInterface>> adMapIterator
                            = (ad.getAdMap()).entrySet().iterator();
                    while (adMapIterator.hasNext()) {
                        Map.Entry<String, ZalnoRenAdInterface> entry = adMapIterator.next();
                        ZalnoRenAdInterface paramAd = entry.getValue();
                        // The title joins type and map key with no separator after "mParamAd":
                        // type "reward" and key "main" give "AdPlace=reward mParamAdmain"; the
                        // type is also stored as the row key.
                        addItem("AdPlace=" +paramAd.mType + " mParamAd" + entry.getKey()
                                , paramAd.getAdUnitId()
                                , false
                                , true).key = paramAd.mType;
                    }
                }
            }
        }

        // Always added last, whichever of the optional groups above were present.
        addItem("Click Share Image", "test", false, true);
    }

    /**
     * Creates a row, appends it and returns it so the caller can set extra fields such as key; the
     * adapter is notified after every single add, so n rows cause n notifications.
     */
    public final DebugItem addItem(String title, String value, boolean clickable, boolean editable) {
        DebugItem item = new DebugItem();
        item.title = title;
        item.value = value;
        item.clickable = clickable;
        item.editable = editable;
        items.add(item);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return item;
    }

    /**
     * Consumes the touches that no child handles, so the shown panel blocks the views under it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
