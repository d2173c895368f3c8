/*
 * Offers a choice between keeping the default daily saving value and entering another one. The
 * default button just closes the dialog. The other button opens InitAddDailySavingDialogFragment,
 * and when that dialog reports a value it is parsed into value_saving and this selection dialog
 * closes too. The fragment expects arguments holding "_idDb" and "type" strings, which
 * onCreateView reads.
 */
package com.design.khoi.marimenabung.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.design.khoi.marimenabung.R;

public class InitDialogSelection extends DialogFragment {
    Button buttonDefaultValue, buttonOtherValue;
    FragmentManager fragmentManager;
    String _idDb, type;
    double value_saving;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_selection_dialog, container, false);
        buttonDefaultValue = view.findViewById(R.id.button_default_daily_value_id);
        buttonOtherValue = view.findViewById(R.id.button_other_value_id);
        // Kept so the follow-up dialog is shown through the same fragment manager that manages
        // this one.
        fragmentManager = getFragmentManager();

        getDialog().getWindow().setBackgroundDrawableResource(R.color.color_row_one_tab1);



        // getArguments() returns null when no Bundle was set, so callers must supply arguments
        // before showing this dialog.
        _idDb = getArguments().getString("_idDb");
        type = getArguments().getString("type");

        buttonDefaultValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();

            }
        });
        buttonOtherValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitAddDailySavingDialogFragment initAddDailySavingDialogFragment = new InitAddDailySavingDialogFragment();
                initAddDailySavingDialogFragment.show(fragmentManager, "");
                // Registered after show, which works because the callback only fires on a later
                // submit in the opened dialog.
                initAddDailySavingDialogFragment.setOnListener(new InitAddDailySavingDialogFragment.OnListener() {
                    @Override
                    public void onComplete(String input) {

                        // Double.parseDouble throws NumberFormatException if the input is not
                        // numeric text.
                        value_saving = Double.parseDouble(input);

                        getDialog().dismiss();

                    }
                });


            }
        });

        return view;
    }
}
