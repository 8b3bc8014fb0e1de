package external.shared.common.support.core.util;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.Objects;

/**
 * Compares home media rows: the same row is the same media URL; its content is unchanged when the
 * title and ribbon text are too.
 */
public final class MediumDiffCallback extends DiffUtil.ItemCallback<Medium> {

    @Override
    public boolean areItemsTheSame(Medium oldItem, Medium newItem) {
        return Objects.equals(oldItem.getMediaUrl(), newItem.getMediaUrl());
    }

    @Override
    public boolean areContentsTheSame(Medium oldItem, Medium newItem) {
        return Objects.equals(oldItem.getMediaUrl(), newItem.getMediaUrl())
                && Objects.equals(oldItem.getTitle(), newItem.getTitle())
                && Objects.equals(oldItem.getRibbonText(), newItem.getRibbonText());
    }
}
