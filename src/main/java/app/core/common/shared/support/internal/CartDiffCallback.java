/*
 * DiffUtil callback for the cart list that tells rows apart by view type, matches cart item rows
 * by cart id, and treats every other row type as a single row per type. areContentsTheSame decides
 * field by field whether a matched row must be rebound, and getChangePayload then lists integer
 * codes for what changed so the binder can update part of a row. The view type and payload codes
 * are plain integers that must agree with the adapter that reads them.
 */
package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.CartBilling;

import java.util.ArrayList;
import java.util.List;

// View types: 0 = CartUiDto, 5 = CartBilling, 6 = FreeItems, 7 = AddInstructionModel
public final class CartDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    /**
     * Rows with different view types are never the same item. Cart rows (type 0) match on cart id,
     * and any other equal type matches outright, so each of those types is expected to fill one
     * row.
     */
    @Override
    public final boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        boolean same = false;
        if (!(oldItem.getItemViewType() != newItem.getItemViewType())) {

            if (oldItem.getItemViewType() == 0 &&
                    newItem.getItemViewType() == 0) {
                same = ((CartUiDto)oldItem).getCart().getId() ==
                        ((CartUiDto)newItem).getCart().getId();
            } else if(oldItem.getItemViewType() == 5 && newItem.getItemViewType() == 5) {
                same = true;
            } else {
                same = true;
            }
        }


        return same;
    }

    /**
     * Returns true only when every check for the type passes and control falls through to the end;
     * a failed check returns false early, and rows of different types return false.
     */
    @Override
    public final boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        boolean same=false;
        if (!(oldItem.getItemViewType() != newItem.getItemViewType())) {
            if (oldItem.getItemViewType() == 0 &&
                    newItem.getItemViewType() == 0) {

                if (((CartUiDto)oldItem).getCart().getQuantity() != ((CartUiDto)newItem).getCart().getQuantity()) {
                    return same;
                }

                if (!((CartUiDto) oldItem).getProductDbDto().getName().equals(((CartUiDto) newItem).getProductDbDto().getName())) {
                    return same;
                }

                // A row that is unavailable on either side is always reported as changed, even
                // when nothing else differs.
                if (((CartUiDto)oldItem).getCart().notAvailable  || ((CartUiDto)newItem).getCart().notAvailable ) {
                    return same;
                }

                if (((CartUiDto) oldItem).getCart().getSellingPrice() != ((CartUiDto) newItem).getCart().getSellingPrice()) {
                    return same;
                }

                Customization s1 = ((CartUiDto) oldItem).getCart().getCustomization();
                Customization s2 = ((CartUiDto) newItem).getCart().getCustomization();
                // Customizations count as equal when both are null, or when both are non-null and
                // equal by equals.
                boolean customImage = (s1 == null && s2 == null) || (s1 != null && s2 != null && s1.equals(s2));

                if (!customImage) {
                    return same;
                }
                if (((CartUiDto) oldItem).getCart().getOrignalPrice() != ((CartUiDto) newItem).getCart().getOrignalPrice()) {
                    return same;
                }
                // True when the show-details flag matches on both sides; toggling it makes the row
                // count as changed.
                boolean detailsChanged = (((CartUiDto) oldItem).getCart().isShowDetails() == ((CartUiDto) newItem).getCart().isShowDetails());
                if (!detailsChanged) {
                    return same;
                }
                if (((CartUiDto) oldItem).getCart().isDiscountRibbon() !=  ((CartUiDto) newItem).getCart().isDiscountRibbon()) {
                    return same;
                }
            } else if (oldItem.getItemViewType() == 5 &&
                    newItem.getItemViewType() == 5) {
                if (!((CartBilling)oldItem).getBillingAmounts().equals(((CartBilling) newItem).getBillingAmounts())) {
                    return same;
                }
                if (((CartBilling)oldItem).getTotalAmount() != ((CartBilling) newItem).getTotalAmount())
                    return same;
            } else if(oldItem.getItemViewType() == 7 &&
                    newItem.getItemViewType() == 7) {
                // Reference comparison: two distinct instruction objects return false here, so
                // only the very same instance reaches the checks below.
                if (oldItem != newItem) {
                    return same;
                }
                AddInstructionModel addInstructionModel1 = (AddInstructionModel) oldItem;
                AddInstructionModel addInstructionModel2 = (AddInstructionModel) newItem;
                if (addInstructionModel1.isInitialView() != addInstructionModel2.isInitialView())
                    return same;
                // List sizes are compared only when both lists are non-null; a list that is null
                // on one side is not treated as a change.
                if ((addInstructionModel1.getUserAddedInstructions() != null
                        && (addInstructionModel2.getUserAddedInstructions() != null)
                        && addInstructionModel1.getUserAddedInstructions().size() != addInstructionModel2.getUserAddedInstructions().size()))
                    return same;

                if ((addInstructionModel1.getPreFetchedInstructions() != null
                        && (addInstructionModel2.getPreFetchedInstructions() != null)
                        && addInstructionModel1.getPreFetchedInstructions().size() != addInstructionModel2.getPreFetchedInstructions().size()))
                    return same;
            } else if(oldItem.getItemViewType() == 6 &&
                    newItem.getItemViewType() == 6) {
                FreeItems freeItems1 = (FreeItems) oldItem;
                FreeItems freeItems2 = (FreeItems) newItem;
                // Free-items rows are always reported as changed, so every diff asks
                // getChangePayload for their details code.
                return same;
            } else {
                // Any other view type is always reported as changed.
                return same;
            }
            same=true;
        }
        return same;
    }


    /**
     * Returns a list of change codes, empty and never null when none applies, as for rows of
     * different types. Codes are 1 quantity, 2 customization, 3 price, 4 billing, 5 both
     * unavailable, 6 name, 7 instructions, and 8 or 9 for details shown or hidden.
     */
    @Override
    public final Object getChangePayload(ListItem oldItem, ListItem newItem) {
        List payload = new ArrayList();
        if (oldItem.getItemViewType() == 0 &&
                newItem.getItemViewType() == 0) {
            if (((CartUiDto)oldItem).getProductDbDto() != null && ((CartUiDto)newItem).getProductDbDto() != null) {
                // name changed
                if (!((CartUiDto) oldItem).getProductDbDto().getName().equals(((CartUiDto) newItem).getProductDbDto().getName()))
                    payload.add(6);
            }

            // both unavailable
            if ((((CartUiDto)oldItem).getCart().notAvailable && ((CartUiDto)newItem).getCart().notAvailable)) {
                payload.add(5);
            }


            // price changed
            if (((CartUiDto) oldItem).getCart().getOrignalPrice() != ((CartUiDto) newItem).getCart().getOrignalPrice()) {
                payload.add(3);
            }

            // Code 3 is added twice when both the original and the selling price change.
            if (((CartUiDto) oldItem).getCart().getSellingPrice() != ((CartUiDto) newItem).getCart().getSellingPrice()) {
                payload.add(3);
            }

            // quantity changed
            if (((CartUiDto) oldItem).getCart().getQuantity() != ((CartUiDto) newItem).getCart().getQuantity()) {
                payload.add(1);

            }

            // 8 = details shown, 9 = details hidden
            if (((CartUiDto)oldItem).getCart() != null && ((CartUiDto) newItem).getCart() != null  && oldItem != newItem) {
                if (((CartUiDto) newItem).getCart().isShowDetails()) payload.add(8);
                else payload.add(9);
            }

            // customization changed
            if (((CartUiDto)oldItem).getCart().getCustomization() != null && ((CartUiDto) newItem).getCart().getCustomization() != null) {
                if(!((CartUiDto) oldItem).getCart().getCustomization().equals(((CartUiDto) newItem).getCart().getCustomization()))
                    payload.add(2);
            } else if(((CartUiDto)oldItem).getCart().getCustomization() != null || ((CartUiDto)newItem).getCart().getCustomization() != null) {
                payload.add(2);
            }
        }

        if (oldItem.getItemViewType() == 5 &&
                newItem.getItemViewType() == 5) {
            // Billing and instruction rows always get their single code, whatever changed.
            payload.add(4);
        }

        if(oldItem.getItemViewType() == 7 &&
                newItem.getItemViewType() == 7) {
            payload.add(7);

        }

        if(oldItem.getItemViewType() == 6 &&
                newItem.getItemViewType() == 6) {
            FreeItems freeItems = ((FreeItems)newItem);
            // Free items get a details code only when the new row holds at least one free item.
            if(freeItems.getFreeItemDbDtoList() != null && freeItems.getFreeItemDbDtoList().size() > 0) {
                if (freeItems.isShowDetails()) payload.add(8);
                else payload.add(9);
            }

        }

        // Example: quantity 2 to 3 plus a new selling price, with details hidden and nothing else
        // changed, gives [3, 1, 9].
        return payload;
    }
}
