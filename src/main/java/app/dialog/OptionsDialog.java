/*
 * Shows a titleless, full-width dialog with four option views and passes a tap on any of them to
 * the listener given at construction. onCreate inflates the binding, sizes the window and wires
 * each view to a private handler that sends a fixed index: the first view sends 0 and the fourth
 * sends 3.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.view.binding.OptionsBinding;

import com.elnovo.irene_wallpaper.R;

public class OptionsDialog extends Dialog {
    /**
     * Must be non-null by the time an option is tapped, because the handlers call it without a
     * check.
     */
    OnOptionClickListener listener;
    OptionsBinding binding;

    public OptionsDialog(@NonNull Context context, OnOptionClickListener listener) {
        super(context);
        this.listener = listener;
    }


    private void onFirstOptionClick(View view) {
        listener.onOptionClick(0);
    }

    private void onSecondOptionClick(View view) {
        listener.onOptionClick(1);
    }

    private void onThirdOptionClick(View view) {
        listener.onOptionClick(2);
    }


    private void onFourthOptionClick(View view) {
        listener.onOptionClick(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = OptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Called after the content view is set, so the dialog spans the screen width while its
        // height follows its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //다이얼로그 바깥부분도 투명화
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        binding.firstOptionView.setOnClickListener(view -> onFirstOptionClick(view));
        binding.secondOptionView.setOnClickListener(view -> onSecondOptionClick(view));
        binding.thirdOptionView.setOnClickListener(view -> onThirdOptionClick(view));
        binding.fourthOptionView.setOnClickListener(view -> onFourthOptionClick(view));
    }
}
