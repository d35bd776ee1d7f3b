// Stand-in for TedBottomPicker (gun0912.tedbottompicker), which no registry serves in this builder
// form. A bottom sheet lists the image files in the device's Pictures folder by name. With a
// single-image listener a tap hands that file's Uri on and closes the sheet; with a multi-image
// listener the rows are ticked and the complete button hands the ticked ones on, or shows the
// empty-selection text and stays open when none is ticked. It has no camera tile.
package gun0912.tedbottompicker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TedBottomPicker extends BottomSheetDialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(List<Uri> uriList);
    }

    private Builder builder;

    @Override
    public void onStart() {
        super.onStart();
        if (builder != null && builder.peekHeight > 0 && getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setPeekHeight(builder.peekHeight);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        sheet.setPadding(padding, padding, padding, padding);
        if (builder == null) {
            return sheet;
        }
        if (builder.showTitle && builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            sheet.addView(title);
        }

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        List<CheckBox> ticks = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        for (File image : images()) {
            Uri uri = Uri.fromFile(image);
            if (builder.multiListener != null) {
                CheckBox tick = new CheckBox(context);
                tick.setText(image.getName());
                ticks.add(tick);
                uris.add(uri);
                rows.addView(tick);
            } else {
                TextView row = new TextView(context);
                row.setText(image.getName());
                row.setPadding(0, padding / 2, 0, padding / 2);
                row.setOnClickListener(v -> {
                    if (builder.singleListener != null) builder.singleListener.onImageSelected(uri);
                    dismiss();
                });
                rows.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        sheet.addView(scroll);

        if (builder.multiListener != null) {
            Button complete = new Button(context);
            complete.setText(builder.completeButtonText);
            complete.setOnClickListener(v -> {
                List<Uri> chosen = new ArrayList<>();
                for (int i = 0; i < ticks.size(); i++) {
                    if (ticks.get(i).isChecked()) chosen.add(uris.get(i));
                }
                if (chosen.isEmpty()) {
                    Toast.makeText(context, builder.emptySelectionText, Toast.LENGTH_SHORT).show();
                } else {
                    builder.multiListener.onImagesSelected(chosen);
                    dismiss();
                }
            });
            sheet.addView(complete);
        }
        return sheet;
    }

    private static List<File> images() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The library reads images from the device's media store, newest first. This stub lists
        // only files directly in the public Pictures folder that have a common image extension,
        // sorted by name. A folder that can't be listed gives an empty sheet.
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)"));
        List<File> images = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        images.sort((a, b) -> a.getName().compareTo(b.getName()));
        return images;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "TedBottomPicker");
    }

    public static class Builder {
        private OnImageSelectedListener singleListener;
        private OnMultiImageSelectedListener multiListener;
        private int peekHeight;
        private boolean showTitle = true;
        private String title;
        private String emptySelectionText;
        private String completeButtonText = "Done";

        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            singleListener = listener;
            return this;
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            multiListener = listener;
            return this;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEmptySelectionText(String emptySelectionText) {
            this.emptySelectionText = emptySelectionText;
            return this;
        }

        /** This stand-in has no camera, so there is no tile to show. */
        public Builder showCameraTile(boolean showCameraTile) {
            return this;
        }

        public Builder setCompleteButtonText(String completeButtonText) {
            this.completeButtonText = completeButtonText;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }
}
