/*
 * Wires the eight views of one hot post card into a view holder's fields when constructed, and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, which fails at once if an
 * id is missing from the layout or the view has another type, so a layout change shows up when the
 * card is bound rather than later. The holder type is generic, so any subclass of the card
 * adapter's holder can use it.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Binds the views of one hot post card (item_card) to its holder's fields.
 */
public class HotCardViewHolderBinding<T extends HotCardAdapter.MyViewHolder> implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings are already
     * gone.
     */
    protected T target;

    public HotCardViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.cardIv = finder.findRequiredViewAsType(source, R.id.card_iv, "field 'cardIv'", ImageView.class);
        target.cardLike = finder.findRequiredViewAsType(source, R.id.card_like, "field 'cardLike'", TextView.class);
        target.cardContect = finder.findRequiredViewAsType(source, R.id.card_contect, "field 'cardContect'", TextView.class);
        target.cardLikeIv = finder.findRequiredViewAsType(source, R.id.card_like_iv, "field 'cardLikeIv'", ImageView.class);
        target.contentCard = finder.findRequiredViewAsType(source, R.id.content_card, "field 'contentCard'", TextView.class);
        target.contentCardName = finder.findRequiredViewAsType(source, R.id.content_card_name, "field 'contentCardName'", TextView.class);
        target.cardLine = finder.findRequiredViewAsType(source, R.id.card_line, "field 'cardLine'", LinearLayout.class);
        target.cardSearchResult = finder.findRequiredViewAsType(source, R.id.card_search_result, "field 'cardSearchResult'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing below use one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.cardIv = null;
        target.cardLike = null;
        target.cardContect = null;
        target.cardLikeIv = null;
        target.contentCard = null;
        target.contentCardName = null;
        target.cardLine = null;
        target.cardSearchResult = null;

        this.target = null;
    }
}
