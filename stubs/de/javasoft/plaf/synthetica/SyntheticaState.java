// Stand-in for the Synthetica look and feel, which no registry serves: the state a painter paints,
// a set of State flags.
package de.javasoft.plaf.synthetica;

public class SyntheticaState {

    public enum State {
        PRESSED, SELECTED, ACTIVE, DISABLED, HOVER;

        public int toInt() {
            return 1 << ordinal();
        }
    }

    private int state;

    public SyntheticaState() {
    }

    public SyntheticaState(int state) {
        this.state = state;
    }

    public void setState(State state) {
        this.state |= state.toInt();
    }

    public boolean isSet(State state) {
        return (this.state & state.toInt()) != 0;
    }
}
