/*
 * Exercises photo picking on the exception report screen through PictureLayout: album picks, a
 * camera capture gated on the CAMERA permission, and deleting from the full-screen preview.
 * openReport logs in and opens the report screen from the exception tab, and paths renders the
 * layout's images as a list of file paths, so one equality checks both contents and order. shoot
 * acts as the system camera: it reads the capture intent the picker starts, writes a file where
 * that intent points, and returns an OK result to the picker.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivan.operation.activity.AddExceptionActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.databinding.ActivityAddExceptionBinding;
import com.drarivan.operation.widget.PictureLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Photos from the album or the camera, previewed with delete, shown through Glide. */
public class PhotosTest extends AppTestBase {

    @Test
    public void albumCameraAfterPermissionAndPreviewDelete() throws Exception {
        picture("a.png");
        AddExceptionActivity add = openReport();
        PictureLayout pic = add.<ActivityAddExceptionBinding>getContentViewBinding().pic;
        pickFromAlbum(add, pic, "a.png");
        assertEquals("[" + new File(pictures(), "a.png") + "]", paths(pic));
        // Waits for the first cell's image to load before the add cell is used.
        waitLoaded(pic, 0);
        // the add cell's hidden close icon, hit through its widened touch area, deletes nothing
        cell(pic, 1).findViewById(R.id.iv_close).performClick();
        assertEquals("[" + new File(pictures(), "a.png") + "]", paths(pic));

        cell(pic, 1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Without the permission the camera entry only requests CAMERA, and the sheet stays open.
        sheet.findViewById(R.id.tv_view_picture_camera).performClick();
        idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(sheet.isShowing());
        // Drops what was started so far, so the next started activity is the picker from the
        // second, granted tap.
        shadowOf(add).clearNextStartedActivities();
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet.findViewById(R.id.tv_view_picture_camera).performClick();
        idle();
        String photo = shoot(add);
        // The camera photo is appended after the album pick.
        assertEquals("[" + new File(pictures(), "a.png") + ", " + photo + "]", paths(pic));
        waitLoaded(pic, 1);

        cell(pic, 0).performClick();
        ImagePreviewDelActivity preview = follow(add, ImagePreviewDelActivity.class);
        ViewGroup bar = (ViewGroup) content(preview).getChildAt(0);
        // Child 0 of the bar shows position over total and child 1 deletes the shown photo, so 1/2
        // becomes 1/1.
        assertEquals("1/2", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(1).performClick();
        assertEquals("1/1", ((TextView) bar.getChildAt(0)).getText().toString());
        preview.onBackPressed();
        back(preview, add);
        // The deletion in the preview reaches the layout when the preview returns.
        assertEquals("[" + photo + "]", paths(pic));
    }

    /** BaseActivity's picker rule: an album pick adds to the choice (up to 9), openPhotoAlbum() and a camera photo at a limit of 1 start over. */
    @Test
    public void albumPicksAccumulateUntilALimitOfOne() throws Exception {
        picture("a.png");
        picture("b.png");
        AddExceptionActivity add = openReport();
        PictureLayout pic = add.<ActivityAddExceptionBinding>getContentViewBinding().pic;
        String a = new File(pictures(), "a.png").getPath(), b = new File(pictures(), "b.png").getPath();
        pickFromAlbum(add, pic, "a.png");
        // With one picture already held, the done button reads 1/8: one ticked out of nine less
        // the one held.
        assertEquals("完成(1/8)", pickFromAlbum(add, pic, "b.png"));
        assertEquals("[" + a + ", " + b + "]", paths(pic));
        // openPhotoAlbum starts over at a limit of 1, so this pick replaces both earlier ones.
        add.openPhotoAlbum();
        assertEquals("完成(1/1)", choose(add, "b.png"));
        assertEquals("[" + b + "]", paths(pic));
        // A camera photo at a limit of 1 replaces the held picture too.
        add.openPhotoCamera();
        String photo = shoot(add);
        assertEquals("[" + photo + "]", paths(pic));
    }

    private static AddExceptionActivity openReport() {
        MainActivity main = loginAs("gt01", 0);
        exceptionTab(main).llAddException.performClick();
        return follow(main, AddExceptionActivity.class);
    }

    private static String paths(PictureLayout pic) {
        List<String> out = new ArrayList<>();
        for (ImageItem i : pic.getTotleImages()) {
            out.add(i.path);
        }
        return out.toString();
    }

    /** Answers the system camera the picker asks for: writes a photo at its output URI. */
    private static String shoot(Activity host) throws Exception {
        ImageGridActivity grid = follow(host, ImageGridActivity.class);
        // The picker starts the camera for a result, so its intent is taken from the grid's queue
        // instead of being launched.
        Intent camera = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picker's FileProvider URI ends with the name of the file it asks for in the pictures folder.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(host.getPackageName() + ".imagepicker.provider", out.getAuthority());
        // The photo is written under the last path segment of the output URI, the file name the
        // picker asked for.
        File photo = new File(pictures(), out.getLastPathSegment());
        picture(photo.getName());
        // RESULT_OK with no data; the picker then uses the file it asked the camera to write.
        shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
        back(grid, host);
        return photo.getPath();
    }
}
