/*
 * Defers a fixed set of actions behind one Runnable so that a caller can hand any of them to a
 * handler or executor. The constructor captures a target, two arguments and an integer selector,
 * and run switches on that selector to cast the three values to the types that branch expects.
 * Several branches do real work here: refreshing a request session's queue from a result list,
 * starting a billing purchase flow, writing a setting row, appending to a log view and loading an
 * emoji font. The rest only forward the casts to a method on the target's type. No state is shared
 * between instances; each object carries its own four final values, and the selector alone decides
 * how they are read.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.applovin.impl.a1_2;
import com.applovin.impl.g1_2;
import com.applovin.impl.h1_2;
import com.applovin.impl.w0_2;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.A3_2;
import com.inmobi.media.Ao;
import com.inmobi.media.Bj;
import com.inmobi.media.Ik;
import com.inmobi.media.Tk;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.gi;
import com.inmobi.media.ho;
import com.inmobi.media.l1_2;
import com.inmobi.media.la;
import com.inmobi.media.na_2;
import com.inmobi.media.xa_2;
import com.inmobi.media.yj;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.zalnoren.room.ZalnoRenAppDatabase;
import com.zalnoren.room.ZalnoRenAppDatabase_Impl;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zalnoren.view.debug.ZalnoRenDraggableLogView;

import app.queue.RequestSession;

import app.pay.GooglePayManager;
import app.pay.PayRecord;
import app.love.query.DatabaseHolder;
import settingrecord.SettingDao;
import settings.SettingEntity;
import app.media.player.MediaPeriodId;
import app.media.source.AdResponse2;
import app.media.player.MediaLoadData;
import app.media.player.MediaSourceEventListener;
import app.collect.CaptionList;
import app.collect.CueList;
import app.collect.ResultSource;
import app.session.SessionHolder;
import app.exec.ExecutionContext;
import app.core.ServiceLocator;
import app.db.Logger;
import events.EventDispatcher;
import app.product.ProductConfig;
import app.product.ProductRequest;
import app.product.ProductSession;
import app.product.state.ProductHolder;
import app.pending.PendingQueue;
import app.ads.AdCloseHandler;
import app.events.EventData;
import app.events.EventHandler;
import app.image.NamedImage;
import ads.handlers.DispatchLambda;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import yads.bu1;
import yads.cl;
import yads.co1;
import yads.cp1;
import yads.do1;
import yads.fm3;
import yads.gk3;
import yads.in1;
import yads.jm3;
import yads.l00;
import yads.nx0;
import yads.o51;
import yads.pk0;
import yads.qk0;
import yads.un1;
import yads.va0;
import yads.vu1;
import yads.zn1;

/**
 * Runs one of several deferred actions; the selector picks which one and
 * how the target and the two arguments are interpreted.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Chooses the branch in run; 0 to 28 each have their own case, and any other value, negative
    * included, falls to the default branch.
    */
   public final int selector;
   /**
    * Holds the action's main object; its expected type depends on the selector, and a mismatched
    * value fails with ClassCastException only when run executes, not at construction.
    */
   public final Object target;
   public final Object firstArg;
   public final Object secondArg;

   /**
    * Stores the values unchanged with no checks, so null or wrong-typed arguments are only
    * discovered when run reaches the branch that casts them; selector comes last in the parameter
    * list but first among the fields.
    */
   public DispatchRunnable(Object target, Object firstArg, Object secondArg, int selector) {
      this.selector = selector;
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final void run() {
      // Every branch ends the method after its work, so one action runs per call; calling run
      // again repeats the same action with the same captured values.
      switch(this.selector) {
         // Target is the data session, firstArg supplies the result entries and secondArg the
         // entry to mark as selected.
         case 0: {
            DataSession dataSession = (DataSession)this.target;
            CueList entries = ((ResultSource)this.firstArg).toList();
            SessionHolder sessionHolder = dataSession.holder;
            RequestContext requestContext = sessionHolder.request;
            RequestSession session = sessionHolder.session;
            // The queue is replaced by a copy of the entries, so later changes to the source list
            // do not reach the session.
            session.queue = CaptionList.copyOf(entries);
            // On an empty list, head and selected keep whatever they held before; only a non-empty
            // list moves head to entry 0 and sets selected from secondArg, so entries [r1, r2]
            // give head r1 and queue [r1, r2].
            if(!entries.isEmpty()) {
               session.head = (AdResponse2)entries.get(0);
               AdResponse2 selected = (AdResponse2)this.secondArg;
               session.selected = selected;
            }

            // current is computed from the queue, head and context only when nothing is current
            // yet, so an existing current entry survives a new result list.
            if((AdResponse2)session.current == null) {
               session.current = RequestSession.findCurrent(requestContext, (CaptionList)session.queue, (AdResponse2)session.head, (ExecutionContext)session.context);
            }

            // The refresh runs last so that it sees the queue, head and current values set above.
            session.refresh(requestContext.getSnapshot());
            return;
         }
         // Starts a purchase: target is the pay manager, firstArg the product tag and secondArg
         // the pay record whose service order travels with the purchase.
         case 1: {
            GooglePayManager payManager = (GooglePayManager)this.target;
            PayRecord payRecord = (PayRecord)this.secondArg;
            String serviceOrder = payRecord.serviceOrder;
            BillingClient billingClient = payManager.billingClient;
            // A missing client only logs and returns, without the error callback that the other
            // failure paths use.
            if(billingClient == null) {
               ZalnoRenDebug.LogD("love_google_pay", "Error occurred: Not initialized properly.");
            } else if(billingClient.isReady()) {
               ZalnoRenDebug.LogD("love_google_pay", "You cannot play interstitial ads after switching to the background.");
               // These flags, along with the stored tag and order id, are set before the product
               // lookup, so they stay set even when the lookup below fails and onPurchaseError is
               // called.
               payManager.ready = true;
               ServiceLocator.activityDelegate().allowBackgroundInterstitial = false;
               String productTag = (String)this.firstArg;
               payManager.productTag = productTag;
               payManager.pendingOrderId = serviceOrder;
               // Details come only from the manager's cache keyed by the product tag; no query is
               // made here, so a tag that was never cached ends in onPurchaseError.
               ProductDetails details = (ProductDetails)payManager.cache.get(productTag);
               if(details != null) {
                  ArrayList paramsList = new ArrayList();
                  // A subscription product is passed with an offer token taken from its first
                  // offer; other products, and subscriptions without offer details, are passed
                  // without a token.
                  if("subs".equals(details.getProductType()) && details.getSubscriptionOfferDetails() != null) {
                     paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(((ProductDetails.SubscriptionOfferDetails)details.getSubscriptionOfferDetails().get(0)).getOfferToken()).build());
                  } else {
                     paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
                  }

                  BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList);
                  // A null service order becomes the empty string for both the account id and the
                  // profile id, while a value such as "A1" is used as both ids.
                  String accountId;
                  if(serviceOrder != null) {
                     accountId = serviceOrder;
                  } else {
                     accountId = "";
                  }

                  builder = builder.setObfuscatedAccountId(accountId);
                  if(serviceOrder == null) {
                     serviceOrder = "";
                  }

                  BillingFlowParams flowParams = builder.setObfuscatedProfileId(serviceOrder).build();
                  payManager.billingClient.launchBillingFlow(payManager.getActivity(), flowParams);
               } else {
                  // Reports a failure with no error object when the tag has no cached details.
                  payManager.onPurchaseError(null);
               }
            } else {
               // Reached when a client exists but is not ready; the flags and ids set in the ready
               // path are not touched in this case.
               payManager.onPurchaseError(null);
            }

            return;
         }
         // Branches 2 through 9 only cast the arguments and pass them, with the target, to one
         // method of the target's type, either as an instance call or as a static call that takes
         // the target first.
         case 2: {
            String message = (String)this.firstArg;
            Throwable error = (Throwable)this.secondArg;
            bu1.a((bu1)this.target, message, error);
            return;
         }
         case 3: {
            nx0 first = (nx0)this.firstArg;
            va0 second = (va0)this.secondArg;
            ((cl)this.target).b(first, second);
            return;
         }
         case 4: {
            do1 first = (do1)this.firstArg;
            in1 second = (in1)this.secondArg;
            ((co1)this.target).a(first, second);
            return;
         }
         case 5: {
            jm3 first = (jm3)this.firstArg;
            fm3 second = (fm3)this.secondArg;
            cp1.a((cp1)this.target, first, second);
            return;
         }
         case 6: {
            nx0 first = (nx0)this.firstArg;
            va0 second = (va0)this.secondArg;
            ((gk3)this.target).b(first, second);
            return;
         }
         case 7: {
            qk0 first = (qk0)this.firstArg;
            Exception error = (Exception)this.secondArg;
            ((pk0)this.target).a(first, error);
            return;
         }
         case 8: {
            o51 first = (o51)this.firstArg;
            zn1 second = (zn1)this.secondArg;
            ((un1)this.target).a(first, second);
            return;
         }
         case 9: {
            Context context = (Context)this.firstArg;
            l00 second = (l00)this.secondArg;
            vu1.a((vu1)this.target, context, second);
            return;
         }
         // Writes a string setting: target holds the database, firstArg is the key and secondArg
         // the new value.
         case 10: {
            DatabaseHolder databaseHolder = (DatabaseHolder)this.target;
            ZalnoRenAppDatabase database = (ZalnoRenAppDatabase)databaseHolder.database;
            SettingDao dao = database.getSettingDao();
            String key = (String)this.firstArg;
            DispatchLambda findRecord = new DispatchLambda(3, dao, key);
            // The lookup runs through performBlocking, so the thread running this case waits for
            // it; its result decides between the two write paths below.
            SettingEntity record = (SettingEntity)Logger.performBlocking((ZalnoRenAppDatabase_Impl)dao.database, true, false, findRecord);
            String value = (String)this.secondArg;
            // With no existing row, a new entity is filled with the key, type code 3 and the
            // value, then written using a different flag pair than the lookup uses.
            if(record == null) {
               record = new SettingEntity();
               record.mKey = key;
               record.type = 3;
               record.valueString = value;
               dao = database.getSettingDao();
               DispatchLambda insertRecord = new DispatchLambda(2, dao, record);
               Logger.performBlocking((ZalnoRenAppDatabase_Impl)dao.database, false, true, insertRecord);
            } else {
               dao = database.getSettingDao();
               DispatchLambda updateRecord = new DispatchLambda(4, value, key);
               Logger.performBlocking((ZalnoRenAppDatabase_Impl)dao.database, false, true, updateRecord);
            }

            return;
         }
         // Calls the listener from firstArg with the dispatcher's window index and period id,
         // passing the load data from secondArg.
         case 11: {
            EventDispatcher dispatcher = (EventDispatcher)this.target;
            int index = dispatcher.windowIndex;
            MediaLoadData info = (MediaLoadData)this.secondArg;
            ((MediaSourceEventListener)this.firstArg).onResult(index, dispatcher.periodId, info);
            return;
         }
         // Follows the same steps as branch 0, with period ids in place of ad responses and a
         // product request and config in place of the request context.
         case 12: {
            ProductSession productSession = (ProductSession)this.target;
            CueList entries = ((ResultSource)this.firstArg).toList();
            ProductHolder productHolder = productSession.holder;
            ProductRequest productRequest = productHolder.request;
            RequestSession session = productHolder.session;
            session.queue = CaptionList.copyOf(entries);
            if(!entries.isEmpty()) {
               session.head = (MediaPeriodId)entries.get(0);
               MediaPeriodId selected = (MediaPeriodId)this.secondArg;
               session.selected = selected;
            }

            if((MediaPeriodId)session.current == null) {
               session.current = RequestSession.findCurrentPeriod(productRequest, (CaptionList)session.queue, (MediaPeriodId)session.head, (ProductConfig)session.context);
            }

            session.refreshSnapshot(productRequest.getSnapshot());
            return;
         }
         // Appends "key=value" followed by a blank line, taking the key from firstArg and the
         // value from secondArg, then scrolls the log's scroll view.
         case 13: {
            ZalnoRenDraggableLogView logView = (ZalnoRenDraggableLogView)this.target;
            logView.logText.append((String)this.firstArg);
            logView.logText.append("=");
            logView.logText.append((String)this.secondArg + "\n\n");
            logView.scrollView.fullScroll(130);
            return;
         }
         // Pending items are cleared before the runnable in secondArg is posted to the handler in
         // firstArg, so that runnable never sees the old items.
         case 14: {
            ((PendingQueue)this.target).items.clear();
            ((Handler)this.firstArg).post((Runnable)this.secondArg);
            return;
         }
         // Loads the emoji font on the given executor and reports the outcome to the callback.
         case 15: {
            ServiceLocatorHandle handle = (ServiceLocatorHandle)this.target;
            AdCloseHandler callback = (AdCloseHandler)this.firstArg;
            ThreadPoolExecutor executor = (ThreadPoolExecutor)this.secondArg;
            try {
               androidx.emoji2.text.m_2 fontResult = ServiceLocatorHandle.createFontConfig(handle.context);
               // Throwing here lands in the catch below, so a device without a font provider gets
               // the same onFailed call and executor shutdown as any other failure.
               if(fontResult == null) {
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }

               // The executor is assigned under the result's lock so that code synchronizing on
               // the same lock sees the new value.
               synchronized(fontResult.lock) {
                  fontResult.executor = executor;
               }

               ((androidx.emoji2.text.g_2)fontResult).load(new androidx.emoji2.text.i(callback, executor));
            } catch (Throwable failure) {
               // On any failure, the callback learns of it and the executor is shut down, so it
               // accepts no further tasks from this load.
               callback.onFailed(failure);
               executor.shutdown();
            }

            return;
         }
         // Branches 16 through 28 each forward their casts to one static method, passing the
         // target first.
         case 16: {
            A3_2 owner = (A3_2)this.target;
            ViewGroup container = (ViewGroup)this.firstArg;
            Ao second = (Ao)this.secondArg;
            A3_2.a(owner, container, second);
            return;
         }
         case 17: {
            l1_2 owner = (l1_2)this.target;
            Ik first = (Ik)this.firstArg;
            InMobiAdRequestStatus status = (InMobiAdRequestStatus)this.secondArg;
            Ik.a(owner, first, status);
            return;
         }
         case 18: {
            InMobiUnifiedIdInterface unifiedIdInterface = (InMobiUnifiedIdInterface)this.target;
            JSONObject response = (JSONObject)this.firstArg;
            Error error = (Error)this.secondArg;
            Tk.b(unifiedIdInterface, response, error);
            return;
         }
         case 19: {
            AdConfig.WebAssetCacheConfig cacheConfig = (AdConfig.WebAssetCacheConfig)this.target;
            ho first = (ho)this.firstArg;
            Context context = (Context)this.secondArg;
            ho.a(cacheConfig, first, context);
            return;
         }
         case 20: {
            l1_2 owner = (l1_2)this.target;
            EventHandler eventHandler = (EventHandler)this.firstArg;
            EventData eventData = (EventData)this.secondArg;
            l1_2.a(owner, eventHandler, eventData);
            return;
         }
         case 21: {
            la owner = (la)this.target;
            gi first = (gi)this.firstArg;
            Context context = (Context)this.secondArg;
            la.a(owner, first, context);
            return;
         }
         case 22: {
            la owner = (la)this.target;
            na_2 first = (na_2)this.firstArg;
            Activity activity = (Activity)this.secondArg;
            la.a(owner, first, activity);
            return;
         }
         case 23: {
            gi owner = (gi)this.target;
            xa_2 first = (xa_2)this.firstArg;
            String text = (String)this.secondArg;
            xa_2.a(owner, first, text);
            return;
         }
         case 24: {
            Bj owner = (Bj)this.target;
            ImageView imageView = (ImageView)this.firstArg;
            NamedImage image = (NamedImage)this.secondArg;
            yj.a(owner, imageView, image);
            return;
         }
         case 25: {
            com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2 wrapper = (com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2)this.target;
            String name = (String)this.firstArg;
            Object value = this.secondArg;
            com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a(wrapper, name, value);
            return;
         }
         case 26: {
            a1_2 owner = (a1_2)this.target;
            w0_2 first = (w0_2)this.firstArg;
            Activity activity = (Activity)this.secondArg;
            a1_2.b(owner, first, activity);
            return;
         }
         case 27: {
            com.applovin.impl.adview.a_2 owner = (com.applovin.impl.adview.a_2)this.target;
            String first = (String)this.firstArg;
            String second = (String)this.secondArg;
            com.applovin.impl.adview.a_2.o(owner, first, second);
            return;
         }
         case 28: {
            g1_2 owner = (g1_2)this.target;
            h1_2 first = (h1_2)this.firstArg;
            androidx.browser.customtabs.u_2 second = (androidx.browser.customtabs.u_2)this.secondArg;
            g1_2.b(owner, first, second);
            return;
         }
         // Any selector outside 0 to 28 lands here, and this branch expects a list in firstArg; it
         // has no explicit return because it is the last branch of the switch.
         default: {
            g1_2 owner = (g1_2)this.target;
            List items = (List)this.firstArg;
            androidx.browser.customtabs.u_2 second = (androidx.browser.customtabs.u_2)this.secondArg;
            g1_2.a(owner, items, second);
         }
      }
   }
}
