// Stand-in for the form validator library behind the shrunk name e.c.a.a.b.b (which library it is can't be
// told from the name): a rule that a field must not be empty, carrying the error message to show.
package e.c.a.a.b;

public class b {

    private final String message;

    public b(String message) {
        this.message = message;
    }

    public boolean isValid(String text) {
        return !text.trim().isEmpty();
    }

    public String getMessage() {
        return message;
    }
}
