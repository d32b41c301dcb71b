/*
 * Set of owned SKUs, filled by the billing helper and checked by membership. Adding the same SKU
 * twice keeps one entry.
 */
package jp.co.landeto.InAppBilling.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 所有しているアイテム(SKU)の一覧。
 */
public class Inventory {
    private final Set<String> mOwnedSkus = new HashSet<String>();

    void addPurchase(String sku) {
        mOwnedSkus.add(sku);
    }

    public boolean hasPurchase(String sku) {
        return mOwnedSkus.contains(sku);
    }
}
