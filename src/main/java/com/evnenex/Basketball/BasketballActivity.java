/*
 * Starts the game: onCreate builds a GameScene, fills it from the arcadelevel XML resource through
 * load, and only then hands it to setScreen. load walks the parser's events once and keeps a stack
 * of open node elements, so each new Node gets the innermost open element's node as its parent.
 * The scene sits at the bottom of that stack.
 */
package com.evnenex.Basketball;

import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.evnenex.Basketball.gameplay.GameScene;
import com.hlgames.lib.TorvetecActivity;
import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

/**
 * The game's start: builds GameScene with the named nodes of res/xml/arcadelevel.xml and shows it.
 */
public class BasketballActivity extends TorvetecActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameScene scene = new GameScene(null);
        try {
            // Any parse failure ends startup with an IllegalStateException rather than showing a
            // partly built scene. A node element missing x or y is one such failure, since
            // Float.parseFloat then throws.
            load(getResources().getXml(R.xml.arcadelevel), scene);
        } catch (Exception e) {
            throw new IllegalStateException("arcadelevel.xml", e);
        }
        setScreen(scene);
    }

    /**
     * Each node element becomes a node in the node of its enclosing element: its name, position,
     * image (name and index) and text.
     */
    static void load(XmlResourceParser parser, Node scene) throws Exception {
        ArrayDeque<Node> open = new ArrayDeque<Node>();
        open.push(scene);
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "node".equals(parser.getName())) {
                Node node = new Node(open.peek());
                node.name = parser.getAttributeValue(null, "name");
                node.setPosition(Float.parseFloat(parser.getAttributeValue(null, "x")),
                        Float.parseFloat(parser.getAttributeValue(null, "y")));
                if (parser.getAttributeValue(null, "image") != null) {
                    // The image index defaults to 0 when the attribute is absent.
                    node.ensureRegion(Images.get(parser.getAttributeValue(null, "image"),
                            parser.getAttributeIntValue(null, "index", 0)));
                }
                if (parser.getAttributeValue(null, "text") != null) {
                    node.renderer.perform((byte) 1, new Object[]{parser.getAttributeValue(null, "text")});
                }
                open.push(node);
            } else if (event == XmlPullParser.END_TAG && "node".equals(parser.getName())) {
                // The stack pops only on node end tags, so other elements inside a node neither
                // push nor pop and leave its children's parent unchanged.
                open.pop();
            }
        }
    }
}
