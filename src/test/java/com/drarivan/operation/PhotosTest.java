package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivan.operation.activity.AddExceptionActivity;
import com.drarivan.operation.activity.MainActivity;
import com.drarivan.operation.databinding.ActivityAddExceptionBinding;
import com.drarivan.operation.databinding.FragmentYcsbBinding;
import com.drarivan.operation.fragment.YcsbFragment;
import com.drarivan.operation.widget.MyRecyclerview;
import com.drarivan.operation.widget.PictureLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: photos from the album or the camera, previewed with delete, shown through Glide. */
public class PhotosTest extends AppTestBase {
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    @Test
    public void albumCameraAfterPermissionAndPreviewDelete() throws Exception {
        picture("a.png");
        AddExceptionActivity add = openReport();
        PictureLayout pic = add.<ActivityAddExceptionBinding>getContentViewBinding().pic;
        pickFromAlbum(add, pic, "a.png");
        assertEquals("[" + new File(pictures(), "a.png") + "]", paths(pic));
        waitLoaded(pic, 0);

        cell(pic, 1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_view_picture_camera).performClick();
        idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(sheet.isShowing());
        shadowOf(add).clearNextStartedActivities();
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet.findViewById(R.id.tv_view_picture_camera).performClick();
        idle();
        String photo = shoot(add);
        assertEquals("[" + new File(pictures(), "a.png") + ", " + photo + "]", paths(pic));
        waitLoaded(pic, 1);

        cell(pic, 0).performClick();
        ImagePreviewDelActivity preview = follow(add, ImagePreviewDelActivity.class);
        ViewGroup bar = (ViewGroup) content(preview).getChildAt(0);
        assertEquals("1/2", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(1).performClick();
        assertEquals("1/1", ((TextView) bar.getChildAt(0)).getText().toString());
        preview.onBackPressed();
        back(preview, add);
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
        assertEquals("完成(1/8)", pickFromAlbum(add, pic, "b.png"));
        assertEquals("[" + a + ", " + b + "]", paths(pic));
        add.openPhotoAlbum();
        assertEquals("完成(1/1)", choose(add, "b.png"));
        assertEquals("[" + b + "]", paths(pic));
        add.openPhotoCamera();
        String photo = shoot(add);
        assertEquals("[" + photo + "]", paths(pic));
    }

    static AddExceptionActivity openReport() {
        MainActivity main = loginAs("gt01", 0);
        exceptionTab(main).llAddException.performClick();
        return follow(main, AddExceptionActivity.class);
    }

    static FragmentYcsbBinding exceptionTab(MainActivity main) {
        tab(main, 0);
        return fragment(main, YcsbFragment.class).getViewDataBinding();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Hands a finished activity's result back to the activity that started it, as Android would. */
    static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The row shown for an adapter position of a list. */
    static View row(MyRecyclerview list, int position) {
        pass(20);
        RecyclerView.ViewHolder h = list.getRecyclerView().findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", h);
        return h.itemView;
    }

    /** Pulls a list down at its top (refresh) or up at its end (load more). */
    static void pull(MyRecyclerview list, boolean down) {
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
        pass(20);
        View layout = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, layout.getHeight() / 2f + (down ? 100 : -100) * i, 0));
        }
        idle();
    }

    static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** Puts a small PNG into the device's pictures folder; returns its bytes. */
    static byte[] picture(String name) throws Exception {
        byte[] png = Base64.getDecoder().decode(PNG);
        pictures().mkdirs();
        Files.write(new File(pictures(), name).toPath(), png);
        return png;
    }

    static View cell(PictureLayout pic, int position) {
        pass(20);
        return pic.findViewHolderForAdapterPosition(position).itemView;
    }

    static ViewGroup content(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String paths(PictureLayout pic) {
        List<String> out = new ArrayList<>();
        for (ImageItem i : pic.getTotleImages()) {
            out.add(i.path);
        }
        return out.toString();
    }

    static void waitLoaded(PictureLayout pic, int position) {
        ImageView image = cell(pic, position).findViewById(R.id.iv_photo);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    /** Taps the add cell, "album" in the sheet, ticks the picture named; returns the picker's button text. */
    static String pickFromAlbum(Activity host, PictureLayout pic, String name) {
        cell(pic, pic.getAdapter().getItemCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_picture_album).performClick();
        return choose(host, name);
    }

    static String choose(Activity host, String name) {
        ImageGridActivity grid = follow(host, ImageGridActivity.class);
        GridView files = (GridView) content(grid).getChildAt(0);
        pass(20);
        for (int i = 0; i < files.getCount(); i++) {
            if (((File) files.getItemAtPosition(i)).getName().equals(name)) {
                files.performItemClick(files.getChildAt(i), i, i);
            }
        }
        Button confirm = (Button) content(grid).getChildAt(1);
        String text = confirm.getText().toString();
        confirm.performClick();
        back(grid, host);
        return text;
    }

    /** Answers the system camera the picker asks for: writes a photo at its output URI. */
    static String shoot(Activity host) throws Exception {
        ImageGridActivity grid = follow(host, ImageGridActivity.class);
        Intent camera = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picker's FileProvider URI ends with the name of the file it asks for in the pictures folder.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(host.getPackageName() + ".imagepicker.provider", out.getAuthority());
        File photo = new File(pictures(), out.getLastPathSegment());
        picture(photo.getName());
        shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
        back(grid, host);
        return photo.getPath();
    }
}
