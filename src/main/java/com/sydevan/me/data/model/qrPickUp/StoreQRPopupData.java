/*
 * Popup content for a store's QR pickup: one PopupImage per service mode (carhop, dine-in,
 * drive-thru, pickup), each of which resolves its own English or Arabic path, plus the instruction
 * steps.
 */
package com.sydevan.me.data.model.qrPickUp;

import java.util.List;

public class StoreQRPopupData {
    private PopupImage carhopImage;
    private PopupImage dineinImage;
    private PopupImage driveThruImage;
    private List<Instr> instr;
    private PopupImage pickupImage;

    public PopupImage getCarhopImage() {
        return carhopImage;
    }

    public PopupImage getDineinImage() {
        return dineinImage;
    }

    public PopupImage getDriveThruImage() {
        return driveThruImage;
    }

    public List<Instr> getInstr() {
        return instr;
    }

    public PopupImage getPickupImage() {
        return pickupImage;
    }
}
