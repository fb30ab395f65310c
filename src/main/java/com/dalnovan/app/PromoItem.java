package com.dalnovan.app;

/**
 * An app a result row offers to try: its name, package, and the page it is shared from.
 */
public class PromoItem {
    private final String label;
    private final String packageName;

    public PromoItem(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSourcePath() {
        return AppUtils.STORE_PAGE + packageName;
    }
}
