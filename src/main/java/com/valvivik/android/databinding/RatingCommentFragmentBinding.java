/*
 * Holds typed references to the views of the rating comment layout. inflate builds the view tree
 * without attaching it, adds the root to the parent itself only when asked, then passes that root
 * to bind. bind looks up each child by id and hands the views to the private constructor, and
 * getRoot returns the same root.
 */
package com.valvivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvivik.android.R;

/** View binding of layout/rating_comment_fragment: the comment box, submit and close, and the loading overlay. */
public final class RatingCommentFragmentBinding implements ViewBinding {

    private final View rootView;

    public final EditText commentContainer;
    public final View submit;
    public final View close;
    public final View loading;

    private RatingCommentFragmentBinding(View rootView, EditText commentContainer, View submit, View close, View loading) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
        this.submit = submit;
        this.close = close;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RatingCommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is what bind must search.
        View root = inflater.inflate(R.layout.rating_comment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingCommentFragmentBinding bind(View root) {
        // findChildViewById returns null for an id it cannot find, so a layout without one of
        // these ids leaves that field null.
        return new RatingCommentFragmentBinding(root,
                ViewBindings.findChildViewById(root, R.id.commentContainer),
                ViewBindings.findChildViewById(root, R.id.submit),
                ViewBindings.findChildViewById(root, R.id.close),
                ViewBindings.findChildViewById(root, R.id.loading));
    }
}
