// Stand-in for com.torlevex.qr.ui.QrLinkPresenter (the QR scanning module, not in the tree): the
// handling of a scanned link, over the reader view it reports to.
package com.torlevex.qr.ui;

public class QrLinkPresenter {
    public ScanView scanView;

    /**
     * The view a scanned link is reported to; the reader view is one.
     */
    public interface ScanView {
    }
}
