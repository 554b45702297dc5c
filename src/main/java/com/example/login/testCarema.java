/*
 * Opens the camera app on a button press and shows the picture it returns.
 */
package com.example.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.demo_360.R;

/*
 * 类名:testCarema
 * 拍照：用手机的相机程序拍一张照片并显示
 */
public class testCarema extends Activity {
	private static final int TAKE_PHOTO = 1;
	private ImageView imgPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_carema);
		imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		((Button) findViewById(R.id.btnTakePhoto)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No output file is given, so the camera app returns a small bitmap in the
				// result's extras.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and other request codes are ignored; TAKE_PHOTO pairs the request with
		// its reply.
		if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
			imgPhoto.setImageBitmap((Bitmap) data.getExtras().get("data"));
		}
	}
}
