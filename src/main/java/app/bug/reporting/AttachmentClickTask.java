/*
 * Handles one click on an attachment row of a bug-report screen, and the clicked view id picks the
 * action. An image opens an annotation screen in the fragment container, the remove button asks
 * the presenter to drop the attachment, and a video opens a player. The fields are set once in the
 * constructor, so the fragment's presenter, handler and views are checked for null only when the
 * task runs. Every run ends by cancelling the fragment's pending click runnable and clearing that
 * field, whichever branch ran.
 */
package app.bug.reporting;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.instabug.bug.R;
import com.instabug.library.internal.video.VideoPlayerFragment;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.KeyboardUtils;

import annotation.AnnotationFragment;

import java.io.File;

public class AttachmentClickTask implements Runnable {

    public final int viewId;
    public final View view;
    public final Attachment attachment;
    public final com.instabug.bug.view.reporting.BaseReportingFragment fragment;

    public AttachmentClickTask(com.instabug.bug.view.reporting.BaseReportingFragment fragment, int id, View v, Attachment attachment) {
        this.fragment = fragment;
        this.viewId = id;
        this.view = v;
        this.attachment = attachment;
    }

    @Override
    public void run() {
        // The three ids are compared in order, and an id that matches none of them still reaches
        // the cleanup at the end.
        if (viewId == R.id.instabug_attachment_img_item) {

            if (fragment.presenter != null) {
                View v = view;
                Attachment attachment = this.attachment;
                // The title is read before the keyboard is hidden and is passed on under the
                // "title" key. The cast throws ClassCastException if the presenter is not a
                // ReportingPresenter.
                String bugTitle = ((ReportingPresenter) fragment.presenter).getTitle();
                if (fragment.getActivity() != null) {
                    KeyboardUtils.hide(fragment.getActivity());
                }

                // The URI is built from this file path, so an image attachment with no local path
                // opens nothing.
                if (attachment.getLocalPath() != null) {
                    //get attachment uri
                    Uri attachmentUri = Uri.fromFile(new File(attachment.getLocalPath()));

                    // The attachment list is hidden before the new screen is added.
                    fragment.setAttachmentsVisible(false);

                    androidx.fragment.app.a_2 ft = null;

                    // Without a fragment manager, ft stays null and every later step that needs it
                    // is skipped.
                    if (fragment.getFragmentManager() != null) {
                        ft = new androidx.fragment.app.a_2(fragment.getFragmentManager());
                    }

                    final int id = R.id.instabug_fragment_container;

                    if (fragment.findViewById(R.id.instabug_img_attachment) != null) {
                        if (fragment.findViewById(R.id.instabug_img_attachment) != null) {
                            String transitionName = fragment.findViewById(R.id.instabug_img_attachment).getTransitionName();
                            // The shared element is the image view inside the clicked row v,
                            // paired with the transition name read from the fragment's own image
                            // view.
                            if (transitionName != null && ft != null) {
                                ft.d(
                                        v.findViewById(R.id.instabug_img_attachment),
                                        transitionName
                                );
                            }
                        }
                    }

                    if (fragment.findViewById(R.id.instabug_img_attachment) != null) {
                        // The annotation screen is built only when the row's drawable and ft are
                        // both non-null. The casts throw if that view is not an ImageView holding
                        // a BitmapDrawable.
                        if (((BitmapDrawable) ((ImageView) v.findViewById(R.id.instabug_img_attachment)).getDrawable()) != null
                                && ft != null) {
                            String name = attachment.getName();
                            Fragment f = new AnnotationFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bugTitle);
                            // The arguments carry the bug title, the file URI and the attachment
                            // name under fixed keys.
                            bundle.putParcelable("image_uri", attachmentUri);
                            bundle.putString("name", name);
                            f.setArguments(bundle);

                            // "annotation" is passed to ft both as the tag and as the name given
                            // to ft.e.
                            ft.m(id, f, "annotation");
                            ft.e("annotation");
                            ft.g();
                        }
                    }

                }
            }

        } else if (viewId == R.id.instabug_btn_remove_attachment) {

            if (fragment.presenter != null) {
                ((ReportingPresenter) fragment.presenter).removeAttachment(attachment);
            }

        } else if (viewId == R.id.instabug_attachment_video_item) {
            // A video attachment without a local path is ignored.
            if (attachment.getLocalPath() != null) {
                launchVideo(fragment, attachment.getLocalPath());
            }
        }

        // Removes any click runnable still queued on the fragment's handler, then clears the
        // fragment's reference even when there is no handler.
        if (fragment.handler != null) {
            if (fragment.clickRunnable != null) {
                fragment.handler.removeCallbacks(fragment.clickRunnable);
            }
        }
        fragment.clickRunnable = null;
    }

    /**
     * With a path and a fragment manager, a player fragment is built from the path and handed to a
     * new transaction under "video_player", named "play video". Otherwise the adapter's progress
     * bar is shown and its play button hidden, each only if that view exists.
     */
    private static void launchVideo(final com.instabug.bug.view.reporting.BaseReportingFragment fragment, String videoPath) {
        if (videoPath != null && fragment.getFragmentManager() != null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragment.getFragmentManager());

            VideoPlayerFragment videoPlayerFragment = VideoPlayerFragment.newInstance(videoPath);
            transaction.k(R.id.instabug_fragment_container, videoPlayerFragment, "video_player", 1);
            transaction.e("play video");
            transaction.g();
        } else {
            // The visibility checks change each view only when it is not already in the target
            // state.
            boolean isPbVisible = fragment.attachmentsAdapter.videoProgressBar != null && fragment.attachmentsAdapter.videoProgressBar.getVisibility() == View.VISIBLE;
            if (!isPbVisible && fragment.attachmentsAdapter.videoProgressBar != null) {
                fragment.attachmentsAdapter.videoProgressBar.setVisibility(View.VISIBLE);
            }

            boolean isImgBtnPlayVisible = fragment.attachmentsAdapter.playVideoButton != null && fragment.attachmentsAdapter.playVideoButton.getVisibility() == View.VISIBLE;
            if (isImgBtnPlayVisible && fragment.attachmentsAdapter.playVideoButton != null) {
                fragment.attachmentsAdapter.playVideoButton.setVisibility(View.GONE);
            }
        }
    }
}
