/* Stand-in for TakePhoto's TakePhotoFragment (org.devio.takephoto, not served by any registry): an androidx Fragment handing results to its TakePhoto. */
package org.devio.takephoto.app;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.model.TResult;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The instance is created directly, with no runtime-permission check; the library binds
     * TakePhotoImpl through a permission-checking invocation handler.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) takePhoto = new TakePhotoImpl(this, this);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
