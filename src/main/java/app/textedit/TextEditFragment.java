/*
 * Lets the user type the text for a new 3D text item or edit the current one, working on the
 * Activity3DNameEditor instance returned by getInstance(). The "isNewText" argument chooses the
 * mode: a new item is added and given the font selected in the activity's spinner, while an edit
 * only replaces the text of textItems[currentIndex]. In both modes the text is also written to
 * itemTexts at the same index. After OK, the keyboard is hidden, an interstitial ad is shown if
 * one is loaded, and the back stack is popped; Cancel pops the back stack without changing
 * anything.
 */
package app.textedit;

import static com.quabetec.name3Dtext.texteditor.Activity3DNameEditor.getInstance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.quabetec.name3Dtext.texteditor.Activity3DNameEditor;
import com.quabetec.name3Dtext.texteditor.R;

public class TextEditFragment extends Fragment implements TextWatcher {

    /**
     * Chooses between adding a new item (true) and editing the current one (false); onCreateView
     * overwrites it from the arguments, keeping true when the key is missing.
     */
    public boolean isNewText = true;
    public int selectedIndex = 0;
    public EditText editText;
    public TextInputLayout inputLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment needs an arguments Bundle even when it
        // only relies on the default.
        isNewText = getArguments().getBoolean("isNewText", true);

        View view = inflater.inflate(R.layout.fragment_addtext, container, false);

        inputLayout = view.findViewById(R.id.messageInputLayout);
        editText = view.findViewById(R.id.messageEditText);
        // When the field loses focus, the keyboard is hidden from whatever view now holds focus,
        // and only if the input method is active.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        if (getActivity().getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                }
            }
        });
        // Focus is requested and the keyboard is forced open, so typing can start at once.
        editText.requestFocus();
        InputMethodManager imgr =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        editText.addTextChangedListener(this);
        // The later setStyle(FILL) overrides STROKE, so the paint ends up as blue FILL with stroke
        // width 2.
        editText.getPaint().setStyle(Paint.Style.STROKE);
        editText.getPaint().setColor(Color.BLUE);
        editText.getPaint().setStrokeWidth(2);
        editText.getPaint().setStyle(Paint.Style.FILL);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                // While a finger is down on the field, the parent may not intercept the gesture.
                // On ACTION_UP, interception is allowed again.
                if (view.getId() == R.id.messageEditText) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // A new item starts empty; in edit mode the field is prefilled with the current item's
        // text.
        if (isNewText) {
            editText.setText("");
        } else if (!isNewText) {
            editText.setText(getInstance().textItems[getInstance().currentIndex].getText());
        }

        Button okButton = view.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Only a completely empty field is rejected; text made only of spaces passes.
                    if (editText.getText().toString().equals("")) {
                        Toast.makeText(Activity3DNameEditor.getInstance(), getInstance().getResources().getString(R.string.name_empty_fieled), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isNewText) {
                        // The writes below go to currentIndex, so they reach the new item only if
                        // addTextItem() leaves currentIndex pointing at it.
                        getInstance().addTextItem();
                        String newText = editText.getText().toString();
                        getInstance().textItems[getInstance().currentIndex].setText(newText);
                        // The font is found in two steps: spinner position, then the name in
                        // fontNames, then the entry in fontMap. For example, position 2 gives
                        // fontNames.get(2), and that name gives the map entry whose typeface and
                        // path are stored.
                        getInstance().textItems[getInstance().currentIndex].setCurrentTextFont(getInstance().binding.fontMap.get(getInstance().binding.fontNames.get(getInstance().binding.fontSpinner.getSelectedItemPosition())).getTypeface());
                        getInstance().textItems[getInstance().currentIndex].setCurrentTextFontPath(getInstance().binding.fontMap.get(getInstance().binding.fontNames.get(getInstance().binding.fontSpinner.getSelectedItemPosition())).getPath());
                        // itemTexts is kept in step with textItems at the same index.
                        getInstance().itemTexts.set(getInstance().currentIndex, newText);
                        getInstance().showToolsLayout();
                    } else {
                        // Edit mode changes only the text; the font already on the item is kept.
                        getInstance().textItems[getInstance().currentIndex].setText(editText.getText().toString());
                        getInstance().itemTexts.set(getInstance().currentIndex, editText.getText().toString());
                    }
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    // When an ad is present, popBackStack() runs from onAdDismissedFullScreenContent() or
                    // onAdFailedToShowFullScreenContent() instead.
                    // The return stops it from also running below.
                    if (getInstance().binding.interstitialAd != null) {
                        // A shown ad is used once: both dismissal and a failure to show clear the
                        // reference and then pop the back stack.
                        getInstance().binding.interstitialAd.show(getActivity());
                        getInstance().binding.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                super.onAdFailedToShowFullScreenContent(error);
                                getInstance().binding.interstitialAd = null;
                                TextEditFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                            }

                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                getInstance().binding.interstitialAd = null;
                                TextEditFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
                        return;
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    Toast.makeText(Activity3DNameEditor.getInstance(), getInstance().getResources().getString(R.string.error_unknown_fail), Toast.LENGTH_LONG).show();
                    Log.d("Activity3DNameEditor", "Exception fragment" + e.getMessage());
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        // Cancel hides the keyboard and closes the fragment without touching textItems or
        // itemTexts.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * The watcher callbacks do nothing; the text is read only when OK is pressed.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
