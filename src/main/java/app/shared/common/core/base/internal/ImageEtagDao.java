package app.shared.common.core.base.internal;

import androidx.room.Dao;
import androidx.room.Query;

import com.sydevan.me.data.db.entity.ImageEtag;

import io.reactivex.Maybe;

/**
 * Stored etags of the downloaded images, by image name.
 */
@Dao
public abstract class ImageEtagDao {

    /**
     * Completes empty when no etag is stored for the name.
     */
    @Query("SELECT * FROM t_image_etag WHERE imageName = :name LIMIT 1")
    public abstract Maybe<ImageEtag> findByName(String name);

    public Maybe<ImageEtag> getImageEtag(String name) {
        return findByName(name);
    }
}
