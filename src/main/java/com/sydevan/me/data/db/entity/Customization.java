/*
 * Holds one product customization record: two ids, an add-on flag and two CustomizationUiDto
 * payloads. Only customizationUiDtoV1 takes part in cloning, equality and hashing. The constructor
 * gives both payloads empty instances, clone deep-copies the V1 payload, and equals compares the
 * ids with that payload.
 */
package com.sydevan.me.data.db.entity;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class Customization implements Cloneable {
    @Override
    public final Customization clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the V1 payload is replaced with its own clone;
        // the deprecated customizationUiDto stays shared between the original and the copy.
        Customization cloned = (Customization) super.clone();
        cloned.setCustomizationUiDtoV1((CustomizationUiDto) cloned.getCustomizationUiDtoV1().clone());
        return cloned;
    }

    public Customization() {
        // Neither field has an initializer, so both checks pass and each new instance starts with
        // two separate empty DTOs.
        if (customizationUiDto == null) {
            customizationUiDto = new CustomizationUiDto();
        }
        if (customizationUiDtoV1 == null) {
            customizationUiDtoV1 = new CustomizationUiDto();
        }
    }

    private int id;
    private int customizationTableProductId;


    @Deprecated
    private CustomizationUiDto customizationUiDto;

    private CustomizationUiDto customizationUiDtoV1;

    @Expose
    private int isAddOnAdded;


    public int getCustomizationTableProductId() {
        return customizationTableProductId;
    }

    public CustomizationUiDto getCustomizationUiDto() {
        return customizationUiDto;
    }

    public CustomizationUiDto getCustomizationUiDtoV1() {
        return customizationUiDtoV1;
    }

    public int getId() {
        return id;
    }

    public int getIsAddOnAdded() {
        return isAddOnAdded;
    }

    public void setCustomizationTableProductId(int customizationTableProductId) {
        this.customizationTableProductId = customizationTableProductId;
    }

    public void setCustomizationUiDto(CustomizationUiDto customizationUiDto) {
        this.customizationUiDto = customizationUiDto;
    }

    public void setCustomizationUiDtoV1(CustomizationUiDto customizationUiDtoV1) {
        this.customizationUiDtoV1 = customizationUiDtoV1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAddOnAdded(int isAddOnAdded) {
        this.isAddOnAdded = isAddOnAdded;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || !(object instanceof Customization)) return false;

        Customization that = (Customization) object;

        // Two distinct instances are unequal whenever either V1 payload is null. Otherwise id,
        // product id, the V1 payload and isAddOnAdded must all match, and the deprecated payload
        // is ignored.
        return customizationUiDtoV1 == null || that == null
                || that.customizationUiDtoV1 == null ? false :
                this.id == that.getId()
                        && this.customizationTableProductId == that.getCustomizationTableProductId()
                        && customizationUiDtoV1.equals(that.customizationUiDtoV1)
                        && this.isAddOnAdded == that.isAddOnAdded;
    }

    @Override
    public int hashCode() {
        // isAddOnAdded is left out, which still gives equal objects equal hashes because equals
        // checks every value used here.
        return Objects.hash(id, customizationTableProductId, customizationUiDtoV1);
    }
}
