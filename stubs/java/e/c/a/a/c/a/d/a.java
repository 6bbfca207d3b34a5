// Stand-in for the form validator library behind the shrunk name e.c.a.a.c.a.d.a (which library it is can't be
// told from the name): a(field, rule) adds a field, a() validates all, setting each failing field's error.
package e.c.a.a.c.a.d;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import e.c.a.a.b.b;

public class a {

    private final List<TextInputLayout> fields = new ArrayList<>();
    private final List<b> rules = new ArrayList<>();

    public void a(TextInputLayout field, b rule) {
        fields.add(field);
        rules.add(rule);
    }

    public boolean a() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            TextInputLayout field = fields.get(i);
            EditText editText = field.getEditText();
            b rule = rules.get(i);
            if (rule.isValid(editText == null ? "" : editText.getText().toString())) {
                field.setError(null);
            } else {
                field.setError(rule.getMessage());
                valid = false;
            }
        }
        return valid;
    }
}
