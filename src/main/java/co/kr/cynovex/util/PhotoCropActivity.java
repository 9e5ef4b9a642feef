package co.kr.cynovex.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.prinetro.videoeditor.videocollage.insta.video.collage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Crop screen: shows the image given as the intent data (file or content Uri) in a CropImageView
 * with rotate and save buttons. Save writes the crop as a JPEG under the app's external Pictures
 * folder and returns RESULT_OK with the file's Uri as the result data.
 */
public class PhotoCropActivity extends Activity {

	Bitmap croppedImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		CropImageView cropView = (CropImageView) findViewById(R.id.CropImageView);
		Bitmap image = null;
		try {
			image = BitmapFactory.decodeStream(getContentResolver().openInputStream(getIntent().getData()));
		} catch (Exception e) {
		}
		if (image == null) {
			finish();
			return;
		}
		cropView.setImageBitmap(image);
		findViewById(R.id.cropCancel).setVisibility(View.GONE);
		findViewById(R.id.cropRotate).setOnClickListener(new RotateClickListener(this, cropView));
		findViewById(R.id.cropDone).setOnClickListener(new SaveClickListener(this, cropView));
	}

	void onImageCropped() {
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_" + System.currentTimeMillis() + ".jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		} catch (Exception e) {
		}
		finish();
	}
}
