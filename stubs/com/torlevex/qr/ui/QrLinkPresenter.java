// Stand-in for com.torlevex.qr.ui.QrLinkPresenter (the QR scanning module, not in the tree): the
// handling of a scanned link, over the reader view it reports to.
package com.torlevex.qr.ui;

public class QrLinkPresenter {
    public ScanView scanView;
    /**
     * The scheme of the app's own links; a scanned link with it goes back to the reader as is.
     */
    public String appScheme;

    /**
     * The link inside a scanned value; without a decoder the value is taken as the link.
     */
    public static String extractLink(String rawValue) {
        return rawValue;
    }

    /**
     * Would open the scanned country link; there is no scanner to open it from.
     */
    public void openCountryLink(boolean fromUpload) {
    }

    /**
     * Would report an unreadable code to the reader; no code is ever read here.
     */
    public void handleInvalidCode(String value, boolean fromUpload) {
    }

    /**
     * The view a scanned link is reported to; the reader view is one.
     */
    public interface ScanView {
    }
}
