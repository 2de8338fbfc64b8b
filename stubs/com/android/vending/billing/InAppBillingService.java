// Stand-in for the Play Store's in-app billing service, the host's part that Robolectric lacks: the
// binder Play Billing 4.0.0 binds to (intent com.android.vending.billing.InAppBillingService.BIND,
// package com.android.vending), answering the calls the library's proxy sends (transaction codes
// below). Billing is supported; every product asked for has details with a price from the list
// below; nothing is owned; a buy takes no payment and is refused with ITEM_UNAVAILABLE; an
// acknowledgement succeeds. Only a test's own addPurchase call gives the user a purchase.
// src/test/java/au/com/sellaren/StartApp.kt installs it on the device.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class InAppBillingService extends Binder {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int ITEM_UNAVAILABLE = 4;

    /** The price list, in Australian cents; a product not on it costs DEFAULT_PRICE. */
    private static final Map<String, Integer> PRICES = Map.of("au.com.sellaren.event2", 499, "au.com.sellaren.event4", 299);
    private static final int DEFAULT_PRICE = 199;

    /** The user's purchases, product by token: only what a test added. */
    private final Map<String, String> purchases = new LinkedHashMap<>();
    private final Set<String> acknowledged = new HashSet<>();

    /** Gives the user a purchase of the product, not yet acknowledged; returns its token. */
    public synchronized String addPurchase(String productId) {
        String token = "stand-in-token-" + (purchases.size() + 1);
        purchases.put(token, productId);
        return token;
    }

    public synchronized boolean isAcknowledged(String token) {
        return acknowledged.contains(token);
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 8 && code != 11 && code != 901 && code != 902) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // apiVersion
        String packageName = data.readString();
        reply.writeNoException();
        if (code == 1) { // isBillingSupported(apiVersion, packageName, type)
            reply.writeInt(0);
            return true;
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        if (code == 11) { // getPurchasesExtraParams(apiVersion, packageName, type, continuationToken, extras)
            ArrayList<String> products = new ArrayList<>(), json = new ArrayList<>(), signatures = new ArrayList<>();
            for (Map.Entry<String, String> purchase : purchases.entrySet()) {
                products.add(purchase.getValue());
                json.add(String.format("{\"orderId\":\"%s\",\"packageName\":\"%s\",\"productId\":\"%s\",\"purchaseState\":0,"
                        + "\"purchaseToken\":\"%s\",\"acknowledged\":%b}", purchase.getKey(), packageName,
                        purchase.getValue(), purchase.getKey(), acknowledged.contains(purchase.getKey())));
                signatures.add("");
            }
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", products);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", json);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        } else if (code == 901) { // getSkuDetailsExtraParams(apiVersion, packageName, type, skus, extras)
            String type = data.readString();
            data.readInt();
            ArrayList<String> details = new ArrayList<>();
            for (String productId : data.readBundle(getClass().getClassLoader()).getStringArrayList("ITEM_ID_LIST")) {
                int cents = PRICES.getOrDefault(productId, DEFAULT_PRICE);
                details.add(String.format("{\"productId\":\"%s\",\"type\":\"%s\",\"title\":\"%s\",\"description\":\"\","
                        + "\"price\":\"A$%d.%02d\",\"price_amount_micros\":%d,\"price_currency_code\":\"AUD\"}",
                        productId, type, productId, cents / 100, cents % 100, cents * 10000L));
            }
            answer.putStringArrayList("DETAILS_LIST", details);
        } else if (code == 8) { // getBuyIntentExtraParams(apiVersion, packageName, sku, type, payload, extras)
            answer.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
            answer.putString("DEBUG_MESSAGE", "The stand-in sells nothing: no purchase was made.");
        } else { // acknowledgePurchaseExtraParams(apiVersion, packageName, purchaseToken, extras)
            acknowledged.add(data.readString());
        }
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
