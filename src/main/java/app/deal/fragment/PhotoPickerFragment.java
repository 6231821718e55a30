/*
 * Runs a dialog whose view flipper goes from a source chooser to a camera-or-gallery chooser and
 * then to an image list. Document picks go straight to the SelectionListener. Camera and gallery
 * picks are added as previews to ImageListForm, which reports back to the same listener through
 * resultCallback. Activity results and permission results are routed by request code to the
 * matching picker, and a result under request 30002 removes one image from the list. On create,
 * the fragment asks for storage read access when it is not yet granted.
 */
package app.deal.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvotra.android.unfraudable.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.deal.pages.ImageListForm;
import app.dialog.confirm.FlipperDialogFragment;
import app.dialog.confirm.ShowNextAction;
import app.dialog.confirm.ShowPreviousAction;
import app.list.ItemAdapter;
import app.media.picker.CameraPicker;
import app.media.picker.DocumentPicker;
import app.media.picker.GalleryPicker;
import app.media.picker.MediaPicker;
import app.ui.base.DrawableRes;
import app.ui.base.ViewIds;
import com.eg.common.ui.selector.form.MultiImageSelectorActivity;
import api.model.HintItem;
import api.model.ListItem;
import common.StringResources;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PhotoPickerFragment extends FlipperDialogFragment {
    public View photoSelectorView;
    public View addSelectorView;
    public GalleryPicker pickerSelector;
    public CameraPicker cameraSelector;
    public DocumentPicker fileSelector;

    public ImageListForm imageListForm;

    /**
     * onResume resets the image list only while this is true and then sets it false. Later calls keep the
     * picks unless it is set back to true.
     */
    public boolean needsReset = true;

    /**
     * Receives the picked file paths. fromImageList is false for document picks; otherwise it
     * carries whatever ImageListForm passes through resultCallback.
     */
    public interface SelectionListener {
        void onResult(boolean fromImageList, List<String> list);
    }

    public SelectionListener listener;

    /**
     * Handed to ImageListForm in populateFlipper. Each invoke forwards its flag and paths to
     * listener, if one is set.
     */
    public final Function2<Boolean, List<String>, Unit> resultCallback = new ResultAdapter();

    public View imageListView;

    /**
     * Shared by every button on the three pages. Source buttons start the matching picker, and
     * from_photo and select_cancel schedule ShowNextAction and ShowPreviousAction on the flipper.
     * Any other id, including the close buttons, dismisses the dialog.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.from_file: {
                    // The pickers are null until populateFlipper creates them, so a click before
                    // then does nothing.
                    MediaPicker picker = fileSelector;
                    if (picker != null) {
                        picker.pickIfPermitted();
                        return;
                    }
                    return;
                }
                case R.id.from_photo: {
                    TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, 0, new ShowNextAction(PhotoPickerFragment.this), 1);
                    return;
                }
                case R.id.from_camera: {
                    MediaPicker picker = cameraSelector;
                    if (picker != null) {
                        picker.pickIfPermitted();
                        return;
                    }
                    return;
                }
                case R.id.from_picker: {
                    MediaPicker picker = pickerSelector;
                    if (picker != null) {
                        picker.pickIfPermitted();
                        return;
                    }
                    return;
                }
                case R.id.select_cancel: {
                    TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, 0, new ShowPreviousAction(PhotoPickerFragment.this), 1);
                    return;
                }

                default: {
                    dismiss();
                }
            }
        }
    };

    public final MediaPicker.PickerListener selectorCallback = new MediaPicker.PickerListener() {
        @Override
        public void showMessage(String message) {
            AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        }

        @Override
        public void onPicked(Object picker, List<String> list) {
            // code is the button id given to each picker in populateFlipper, and it decides where
            // the paths go.
            switch (((MediaPicker) picker).code) {
                case R.id.from_file: {
                    // Document picks skip the image list and reach the listener with fromImageList
                    // false.
                    SelectionListener selectionListener = listener;
                    if (selectionListener != null) {
                        selectionListener.onResult(false, list);
                    }
                    break;
                }

                case R.id.from_camera:
                case R.id.from_picker: {
                    ViewFlipper viewFlipper = flipper;
                    // A move is scheduled only while the flipper is not yet on its third child,
                    // the image list page. A missing flipper counts as child 0, so the move is
                    // still scheduled.
                    if ((viewFlipper != null ? viewFlipper.getDisplayedChild() : 0) < 2) {
                        TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, 0, new ShowNextAction(PhotoPickerFragment.this), 1);
                    }
                    ImageListForm listForm = imageListForm;
                    // A null or empty list adds nothing. Each path becomes a preview entry and is
                    // also recorded in images, in the same order.
                    if (listForm != null && list != null && !list.isEmpty()) {
                        ArrayList entries = new ArrayList();
                        for (String path : list) {
                            ImageListForm.ImageEntity entry = listForm.new ImageEntity();
                            entry.layoutId = R.layout.item_img_preview;
                            entry.uri = Uri.fromFile(new File(path));
                            entries.add(entry);
                            listForm.images.add(path);
                        }
                        // New entries go before the last item, which onResume keeps as the add hint. For
                        // example, 2 images plus the hint give a count of 3, so the insert is at
                        // 2. An empty adapter inserts at 0.
                        int insertAt = listForm.adapter.getItemCount();
                        if (insertAt > 0) {
                            insertAt--;
                        }
                        listForm.adapter.insertItems(entries, insertAt);
                    }
                    break;
                }

                default:
                    break;
            }
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Starting the activity through the fragment brings its result back to this fragment's
            // onActivityResult, where it is routed by request code.
            PhotoPickerFragment.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public Activity getActivity() {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            return requireActivity();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Codes 333, 353 and 343 go to the gallery, document and camera pickers. A picker not yet
        // created drops the result.
        if (requestCode == 333) {
            if (pickerSelector != null) {
                pickerSelector.handleActivityResult(requestCode, resultCode, intent);
            }
            return;
        }
        if (requestCode == 353) {
            if (fileSelector != null) {
                fileSelector.handleActivityResult(353, resultCode, intent);
            }
            return;
        }
        if (requestCode == 343) {
            if (cameraSelector != null) {
                cameraSelector.handleActivityResult(343, resultCode, intent);
            }
            return;
        }

        if (requestCode == 30002) {
            ImageListForm imageListForm = this.imageListForm;
            // A cancelled or failed result changes nothing.
            if (imageListForm != null && requestCode == 30002 && resultCode == Activity.RESULT_OK) {
                // Without an intent, both values are null, and the check below treats that as
                // invalid.
                String imageUrl = intent != null ? intent.getStringExtra("image_url") : null;
                Integer position = intent != null ? Integer.valueOf(intent.getIntExtra("image_position", -1)) : null;
                // Both extras are required: an empty url, or a position of -1 (the default when
                // the extra is absent), leaves the list unchanged.
                if (!(imageUrl == null || imageUrl.length() == 0) && position != null && position >= 0) {
                    // The path is removed by value, which takes its first match in images, while
                    // the adapter row is removed by position.
                    imageListForm.images.remove(imageUrl);
                    ItemAdapter itemAdapter = imageListForm.adapter;
                    // Unboxing to int makes items.remove use the index overload; passing the
                    // Integer would remove by object instead.
                    int index = position;
                    itemAdapter.items.remove(index);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void populateFlipper(LayoutInflater layoutInflater, ViewFlipper viewFlipper) {
        // Pages are added in a fixed order (add selector, photo selector, image list), so child
        // index 2 in onPicked is the image list.
        addSelectorView = layoutInflater.inflate(R.layout.form_add_selector, viewFlipper, false);

        photoSelectorView = layoutInflater.inflate(R.layout.form_photo_selector, viewFlipper, false);
        imageListView = layoutInflater.inflate(R.layout.form_img_list, viewFlipper, false);

        View view = addSelectorView;
        if (view != null) {
            // The first two pages share the upload_file title; the image list page uses
            // select_photo.
            String title = getString(R.string.upload_file);
            TextView titleView = view.findViewById(ViewIds.title);
            titleView.setText(title);
            view.findViewById(ViewIds.close).setOnClickListener(clickListener);

            view.findViewById(R.id.from_file).setOnClickListener(clickListener);
            view.findViewById(R.id.from_photo).setOnClickListener(clickListener);

            viewFlipper.addView(view);
        }
        view = photoSelectorView;
        if (view != null) {
            String title = getString(R.string.upload_file);
            TextView titleView = view.findViewById(ViewIds.title);
            titleView.setText(title);
            view.findViewById(ViewIds.close).setOnClickListener(clickListener);
            view.findViewById(ViewIds.title_second).setBackgroundResource(DrawableRes.bg_second_title_alpha);

            view.findViewById(R.id.from_camera).setOnClickListener(clickListener);
            view.findViewById(R.id.from_picker).setOnClickListener(clickListener);
            view.findViewById(R.id.select_cancel).setOnClickListener(clickListener);

            viewFlipper.addView(view);
        }

        // Each picker's code is its button id, which onPicked switches on to decide where
        // the paths go.
        DocumentPicker filePicker = new DocumentPicker(selectorCallback);
        filePicker.code = R.id.from_file;
        fileSelector = filePicker;

        CameraPicker cameraPicker = new CameraPicker(selectorCallback);
        cameraPicker.code = R.id.from_camera;
        cameraSelector = cameraPicker;

        GalleryPicker galleryPicker = new GalleryPicker(selectorCallback);
        galleryPicker.showCamera = true;
        galleryPicker.code = R.id.from_picker;
        pickerSelector = galleryPicker;

        view = imageListView;
        if (view != null) {
            String title = getString(R.string.select_photo);
            TextView titleView = view.findViewById(ViewIds.title);
            titleView.setText(title);
            view.findViewById(ViewIds.close).setOnClickListener(clickListener);

            // The pickers are created before this page because ImageListForm takes pickerSelector,
            // which would otherwise still be null here.
            FragmentActivity parent = requireActivity();

            ImageListForm imageListForm = new ImageListForm(parent, view, resultCallback, pickerSelector);
            this.imageListForm = imageListForm;
            viewFlipper.addView(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final Context context = this.requireContext();
        final String[] permissions = {READ_EXTERNAL_STORAGE};
        boolean granted = false;
        check: {
            // Below API 23 the permission counts as granted. Otherwise any permission not at
            // PERMISSION_GRANTED leaves granted false.
            if (Build.VERSION.SDK_INT >= 23) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        break check;
                    }
                }
            } else {
                Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
            }
            granted = true;
        }

        // A request is made only when the permission is missing. The rationale falls back to
        // rationale_ask when permission_file resolves to null.
        if (!granted) {
            String[] perms = {READ_EXTERNAL_STORAGE};
            // The helper supplies the context for the fallback rationale and for the OK and Cancel
            // labels.
            PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
            String msg = context.getString(R.string.permission_file);
            if (msg == null) {
                Context hostContext = helper.getContext();
                msg = hostContext != null ? hostContext.getString(StringResources.rationale_ask) : null;
            }
            String yesText = helper.getContext().getString(android.R.string.ok);
            String noText = helper.getContext().getString(android.R.string.cancel);
            // All three dialog texts must be non-null before the request is built; a null one
            // throws here.
            if (msg == null) {
                throw new NullPointerException();
            }
            if (yesText == null) {
                throw new NullPointerException();
            }
            if (noText == null) {
                throw new NullPointerException();
            }
            // Request code 354 is the one forwardPermissionsDenied and forwardPermissionsGranted route to fileSelector.
            PermissionRequest request = new PermissionRequest.Builder(this, 354, perms).setRationale(msg).setPositiveButtonText(yesText)
                    .setNegativeButtonText(noText).setTheme(R.style.Theme_AppCompat_DayNight_Dialog).build();
            EasyPermissions.requestPermissions(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReset) {
            ImageListForm imageListForm = this.imageListForm;
            if (imageListForm != null) {
                imageListForm.images.clear();
                ItemAdapter adapter = imageListForm.adapter;
                adapter.items.clear();
                adapter.notifyDataSetChanged();

                // The hint row with item_img_add goes last, and onPicked inserts new images just
                // before it.
                ListItem hintItem = new HintItem();
                hintItem.layoutId = R.layout.item_img_add;
                adapter.items.add(hintItem);
                adapter.notifyDataSetChanged();
            }
        }
        // The flag is cleared even when no form exists yet, so a later resume does not reset the
        // list.
        needsReset = false;
    }

    /**
     * Maps a permission request code to its picker: REQUEST_CAMERA_PERMISSION to the camera,
     * REQUEST_STORAGE to the gallery and 354 to the document picker. Any other code is ignored,
     * and a picker not yet created is skipped.
     */
    public final void forwardPermissionsDenied(int requestCode, List<String> permissions) {
        MediaPicker mediaPicker = null;

        if (requestCode == MultiImageSelectorActivity.REQUEST_CAMERA_PERMISSION) {
            mediaPicker = this.cameraSelector;
        } else {
            if (requestCode != MultiImageSelectorActivity.REQUEST_STORAGE) {
                if (requestCode == 354) {
                    mediaPicker = this.fileSelector;
                }
                else return;
            }
            else mediaPicker = this.pickerSelector;
        }
        if (mediaPicker != null) {
            mediaPicker.onPermissionDenied(permissions);
        }
    }

    /**
     * This uses the same request code mapping as forwardPermissionsDenied, but passes the list to the picker's
     * onPermissionGranted.
     */
    public final void forwardPermissionsGranted(int requestCode, List<String> permissions) {
        MediaPicker mediaPicker = null;
        if (requestCode == MultiImageSelectorActivity.REQUEST_CAMERA_PERMISSION) {
            mediaPicker = this.cameraSelector;
        } else {
            if (requestCode != MultiImageSelectorActivity.REQUEST_STORAGE) {
                if (requestCode == 354) {
                    mediaPicker = this.fileSelector;
                } else return;

            } else {
                mediaPicker = this.pickerSelector;
            }
        }
        if (mediaPicker != null) {
            mediaPicker.onPermissionGranted(permissions);
        }
    }

    /**
     * Adapts ImageListForm's two-argument callback; super(2) gives the function's arity.
     */
    private final class ResultAdapter extends Lambda<Unit> implements Function2<Boolean, List<String>, Unit> {
        public ResultAdapter() {
            super(2);
        }

        @Override
        public Unit invoke(Boolean selected, List<String> list) {
            // Unboxing means a null flag throws NullPointerException before the listener is
            // reached.
            boolean fromImageList = selected;
            SelectionListener listener = PhotoPickerFragment.this.listener;
            if (listener != null) {
                listener.onResult(fromImageList, list);
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
