/*
 * Shows a numeric keypad screen that edits a money amount and hands it back to the activity that
 * started it. onCreate shows the amount passed in under the extra "txtMoney", then sends every
 * key's touches to onTouch. onTouch swaps each key's background on press and release, and acts
 * only on release. Digit, zero and dot keys build the string inputText and copy it to the
 * EditText, while delete and clean trim or reset it. Done returns the shown text and cancel
 * returns the starting amount, both under the key "OK" with result code 1, and then each finishes
 * the activity.
 */
package com.example.demo_360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.example.sliding.activity.PageFragment;

/**
 * Handles raw touch events rather than clicks, so one method drives both the pressed look of a key
 * and what the key does.
 */
public class ComputerActivity extends Activity implements OnTouchListener {

	private ImageButton imgDone, imgDelete, imgCancel, imgClean;
	private EditText txtNumber;
	private Button btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix,
			btnSeven, btnEight, btnNine, btnZero, btnDot;
	private Intent mIntent;

	/**
	 * Amount received from the caller; it is never changed here, so cancel can return it as it
	 * came.
	 */
	private String txtMoney;

	/**
	 * Typed buffer, kept apart from the shown text: it starts empty even while txtMoney is shown,
	 * so the first digit replaces the starting amount, e.g. "12" shown, press 5, shows "5".
	 */
	String inputText = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.computer_activity);

		imgDone = (ImageButton) findViewById(R.id.imgDone);

		txtNumber = (EditText) findViewById(R.id.txtNumber);

		btnOne = (Button) findViewById(R.id.btnOne);
		btnTwo = (Button) findViewById(R.id.btnTwo);
		btnThree = (Button) findViewById(R.id.btnThree);
		btnFour = (Button) findViewById(R.id.btnFour);
		btnFive = (Button) findViewById(R.id.btnFive);
		btnSix = (Button) findViewById(R.id.btnSix);
		btnSeven = (Button) findViewById(R.id.btnSeven);
		btnEight = (Button) findViewById(R.id.btnEight);
		btnNine = (Button) findViewById(R.id.btnNine);
		btnZero = (Button) findViewById(R.id.btnZero);
		btnDot = (Button) findViewById(R.id.btnDot);

		imgDelete = (ImageButton) findViewById(R.id.imgDelete);
		imgClean = (ImageButton) findViewById(R.id.imgClean);
		imgCancel = (ImageButton) findViewById(R.id.imgCancel);

		btnOne.setOnTouchListener(this);
		btnTwo.setOnTouchListener(this);
		btnThree.setOnTouchListener(this);
		btnFour.setOnTouchListener(this);
		btnFive.setOnTouchListener(this);
		btnSix.setOnTouchListener(this);
		btnSeven.setOnTouchListener(this);
		btnEight.setOnTouchListener(this);
		btnNine.setOnTouchListener(this);
		btnZero.setOnTouchListener(this);
		btnDot.setOnTouchListener(this);

		imgDelete.setOnTouchListener(this);
		imgCancel.setOnTouchListener(this);
		imgClean.setOnTouchListener(this);

		imgDone.setOnTouchListener(this);

		mIntent = this.getIntent();
		// The launching intent must carry an extras bundle, since getExtras() returns null when it
		// has none.
		txtMoney = mIntent.getExtras().getString("txtMoney");

		txtNumber.setText(txtMoney);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every case returns true, which consumes the gesture so this listener also receives the
		// later ACTION_UP, and the view's own touch handling does not run.
		switch (v.getId()) {
		case R.id.btnOne:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnOne.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnOne.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				// A lone "0" is replaced rather than extended, so after delete leaves "0",
				// pressing 1 shows "1", not "01"; the other digit cases repeat this rule.
				if (inputText.equals("0")) {
					inputText = "1";
				} else
					inputText += 1;
				// The field is overwritten from inputText on each key, so anything typed straight
				// into the EditText is lost at the next key press.
				txtNumber.setText(inputText);

				break;
			}
			return true;

		case R.id.btnTwo:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnTwo.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnTwo.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "2";
				} else
					inputText += 2;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnThree:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnThree.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnThree.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "3";
				} else
					inputText += 3;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnFour:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnFour.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnFour.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "4";
				} else
					inputText += 4;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnFive:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnFive.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnFive.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "5";
				} else
					inputText += 5;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnSix:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnSix.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnSix.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "6";
				} else
					inputText += 6;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnSeven:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnSeven.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnSeven.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "7";
				} else
					inputText += 7;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnEight:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnEight.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnEight.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "8";
				} else
					inputText += 8;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnNine:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnNine.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnNine.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				if (inputText.equals("0")) {
					inputText = "9";
				} else
					inputText += 9;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnDot:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnDot.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnDot.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				// One dot only; a dot that comes first follows a zero ("0.").
				if (inputText.equals("")) {
					inputText = "0.";
				} else if (!inputText.contains("."))
					inputText += ".";
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.btnZero:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btnZero.setBackgroundResource(R.drawable.widget_keypad_digit_pressed);
				break;

			case MotionEvent.ACTION_UP:
				btnZero.setBackgroundResource(R.drawable.widget_keypad_digit_normal);
				// Zero skips the lone-"0" check and always appends, so from an empty buffer it
				// gives "0", and a second press gives "00".
				inputText += 0;
				txtNumber.setText(inputText);
				break;
			}
			return true;

		case R.id.imgDelete:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgDelete
						.setBackgroundResource(R.drawable.widget_keypad_delete_pressed);
				break;
			case MotionEvent.ACTION_UP:
				imgDelete
						.setBackgroundResource(R.drawable.widget_keypad_delete_normal);
				// Works on the shown text, so it can trim the starting amount before anything is
				// typed ("12.5" gives "12."); text of one character becomes "0" instead of empty,
				// e.g. "7" then delete shows "0".
				if (txtNumber.getText().toString().length() > 1) {
					txtNumber.setText(txtNumber.getText().toString().substring(0, txtNumber.getText().toString().length()
									- 1));
				} else
					txtNumber.setText("0");
				// The typed buffer follows the trimmed text, so "123", delete, 4 gives "124".
				inputText = txtNumber.getText().toString();
				break;
			}
			return true;

		case R.id.imgCancel:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgCancel
						.setBackgroundResource(R.drawable.widget_keypad_cancel_pressed);
				break;

			case MotionEvent.ACTION_UP:
				imgCancel
						.setBackgroundResource(R.drawable.widget_keypad_cancel_normal);
				// Cancel drops all edits and returns the amount it received, under the same key
				// and result code as done, so the caller reads "OK" in both cases and cannot tell
				// them apart by result code.
				String num = txtMoney;
				Bundle bun = new Bundle();
				bun.putString("OK", num);
				Intent intent = new Intent();
				intent.setClass(this, PageFragment.class);
				intent.putExtras(bun);
				setResult(1, intent);
				finish();
				break;
			}
			return true;

		case R.id.imgClean:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgClean
						.setBackgroundResource(R.drawable.widget_keypad_clean_pressed);
				break;

			case MotionEvent.ACTION_UP:
				imgClean
						.setBackgroundResource(R.drawable.widget_keypad_clean_normal);
				// Clearing empties the buffer but shows "0", so a following dot gives "0." and a
				// following digit such as 4 shows "4".
				inputText = "";
				txtNumber.setText("0");
				break;

			}
			return true;

		case R.id.imgDone:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgDone
						.setBackgroundResource(R.drawable.widget_keypad_done_pressed);
				break;

			case MotionEvent.ACTION_UP:
				imgDone
						.setBackgroundResource(R.drawable.widget_keypad_done_normal);
				// The displayed text is returned as it stands, so a value like "00" can reach the
				// caller.
				String num = txtNumber.getText().toString();
				Bundle bun = new Bundle();
				bun.putString("OK", num);
				Intent intent = new Intent();
				intent.setClass(this, PageFragment.class);
				intent.putExtras(bun);
				setResult(1, intent);
				finish();
				break;
			}
			return true;
		}
		// Touches from any view not listed above are consumed as well.
		return true;
	}
}
