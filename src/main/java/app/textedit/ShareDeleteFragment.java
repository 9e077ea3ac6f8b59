/*
 * Shows one saved image from the path passed in the fragment arguments, and offers delete and
 * share actions for it. Delete removes the file, asks the media scanner to rescan the path, tells
 * the hosting Album3DNameMyWork activity to drop the item at the given position, and then goes
 * back. Share sends the file to a chooser as an image stream, using a FileProvider content URI on
 * API 24 and later and a plain file URI below that. The host activity must be an
 * Album3DNameMyWork, because the delete handler casts to it.
 */
package app.textedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.text3d.FontLoader;

import com.quabetec.name3Dtext.texteditor.Activities.Album3DNameMyWork;
import com.quabetec.name3Dtext.texteditor.R;

import java.io.File;

public class ShareDeleteFragment extends Fragment {

    /**
     * Absolute image path read from the arguments, or the fixed default string when the key is
     * absent; the delete, share and display steps all use it.
     */
    String filePath;
    /**
     * Index of this image in the host activity's list; the delete handler passes it to
     * removeItem(), so it must match that list.
     */
    int position;

    ImageView imageView;
    Button deleteButton;
    Button shareButton;

    Bitmap thumbnail;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // read the image path and position from the fragment arguments
        filePath = getArguments().getString(FontLoader.IMAGE_PATH_KEY, "nothing/valuese/are/more");
        position = getArguments().getInt(FontLoader.IMAGE_POSITION_KEY, 0);
        // The share handler captures this File; the delete handler builds a new File from
        // filePath, and both point at the same path.
        final File file = new File(filePath);

        Log.i("image_info", filePath + " " + position);

        View root = inflater.inflate(R.layout.layout_fragment_share_delete, container, false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        thumbnail = BitmapFactory.decodeFile(filePath, options);

        deleteButton = root.findViewById(R.id.delete_press);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The file is deleted before the scan, so the scan finds nothing at the path and
                // the media store can drop its entry for it.
                FontLoader.deleteFile(getActivity(), new File(filePath));
                // The scan runs asynchronously, and its callback only logs, so the steps below do
                // not wait for it.
                MediaScannerConnection.scanFile(getActivity(), new String[] { filePath }, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
                ((Album3DNameMyWork) getActivity()).removeItem(position);
                ((Album3DNameMyWork) getActivity()).onBackPressed();
            }
        });

        shareButton = root.findViewById(R.id.share_press);
        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // From API 24 the file is shared as a FileProvider content URI with a read
                    // grant. The authority string must match a provider declared for the app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri mUri = FileProvider.getUriForFile(requireActivity(), "com.quabetec.name3Dtext.texteditor.fileprovider", file);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/*");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, mUri);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_via)));
                        return;
                    }
                    Uri uri = Uri.parse("file://" + file.getPath());
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via)));
                } catch (NullPointerException e) {
                    Toast.makeText(getActivity(), requireActivity().getResources().getString(R.string.error_share_fail), Toast.LENGTH_LONG).show();
                }
            }
        });

        imageView = root.findViewById(R.id.image_events);
        // The image is loaded straight from the path parsed as a Uri.
        imageView.setImageURI(Uri.parse(filePath));
        return root;
    }
}
