/*
 * Links an EditText that holds a count of steps to a total. The field shows the total divided by
 * step, and getNumber returns the field times step. Each edit reports the new total to the
 * listener and shows the step multiplier in the companion TextView.
 */
package com.melriro.services;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class PayNumberSelecter {

	private EditText numberEditText;
	private int step;
	private TextView followTextView;
	private OnNumberChanged listener;

	public PayNumberSelecter(EditText numberEditText,
			TextView followTextView, int originNumber, int step,
			OnNumberChanged listener) {

		this.numberEditText = numberEditText;
		this.followTextView = followTextView;
		this.step = step;
		this.listener = listener;

		// This runs before the watcher is added, so the initial value is reported once, by
		// setNumber itself.
		setNumber(originNumber);

		this.numberEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 当发生改变时回调
				onNumberChange(getNumber());
			}
		});
	}

	private void setNumber(int number) {
		// Integer division drops the remainder. With step 5 and originNumber 12, the field shows 2
		// and setNumber reports 12, but getNumber then returns 10.
		this.numberEditText.setText(Integer.toString(number / step));
		onNumberChange(number);
	}

	public int getNumber() {
		return (getEditTextNumber() * step);
	}

	private int getEditTextNumber() {
		int editTextNumber = 0;
		// An empty field counts as 0. Text that does not parse as an int, including values out of
		// int range, is replaced with 0. That setText fires the watcher again, which then reads 0.
		if (!"".equals(numberEditText.getText().toString())) {
			try {
				editTextNumber = Integer.valueOf(numberEditText.getText()
						.toString());
			} catch (Exception e) {
				numberEditText.setText("0");
			}
		}
		return editTextNumber;
	}

	private void onNumberChange(int newNumber) {
		// The listener is told of every change; the step is shown only when it is not 1.
		listener.onNumberChanged(newNumber);
		if (step == 1) {
			followTextView.setText("");
		} else {
			followTextView.setText(" x" + step);
		}
	}

	public interface OnNumberChanged {
		void onNumberChanged(int newNumber);
	}
}
