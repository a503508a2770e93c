/*
 * Stand-in for TakePhoto's TakePhotoActivity (org.devio.takephoto, not served by any registry): the
 * app's variant on its BaseActivity (loading show/dismiss), handing results to its TakePhoto.
 */
package org.devio.takephoto.app;

import android.content.Intent;

import com.daldalia.digital.A25175Activity.BaseActivity;

import org.devio.takephoto.model.TResult;

public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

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
