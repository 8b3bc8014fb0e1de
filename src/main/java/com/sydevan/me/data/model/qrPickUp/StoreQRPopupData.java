package com.sydevan.me.data.model.qrPickUp;

import java.util.List;

public class StoreQRPopupData {
    private Object carhopImage;
    private Object dineinImage;
    private Object driveThruImage;
    private List<Object> instr;
    private Object pickupImage;

    public Object getCarhopImage() {
        return carhopImage;
    }

    public Object getDineinImage() {
        return dineinImage;
    }

    public Object getDriveThruImage() {
        return driveThruImage;
    }

    public List<Object> getInstr() {
        return instr;
    }

    public Object getPickupImage() {
        return pickupImage;
    }
}
