/*
 * Forwards each category list it observes straight into the view model's categoryListLiveData, and
 * a null list is passed on as it is.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.CategoryUiDto;

import java.util.List;

/**
 * Hands the menu categories to the view model.
 */
public final class CategoryListObserver implements Observer<List<CategoryUiDto>> {
    public final ProductDetailViewModel viewModel;
    public final int kind;

    public CategoryListObserver(ProductDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<CategoryUiDto> value) {
        // setValue is allowed here because LiveData calls onChanged on the main thread.
        viewModel.categoryListLiveData.setValue(value);
    }
}
