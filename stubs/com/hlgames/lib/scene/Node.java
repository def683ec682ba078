// Stand-in for the game engine's scene node (the engine can't be had here): a tree of named nodes,
// each placed relative to its parent, with a size, visibility, properties, a renderer and listeners
// by event. A touch that a node does not take goes on to its parent.
package com.hlgames.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Node {

	public String name;
	public float x;
	public float y;
	public float width;
	public float height;
	public boolean visible = true;
	public AnimationRenderer renderer = new AnimationRenderer(this);
	protected Node parent;
	protected final Vector<Node> children = new Vector<Node>();
	final Map<Byte, Object> properties = new HashMap<Byte, Object>();
	final Map<Integer, List<NodeListener>> listeners = new HashMap<Integer, List<NodeListener>>();

	public Node(Node parent) {
		if (parent != null) {
			parent.addChild(this);
		}
	}

	/**
	 * Shows the animation from its start, and takes its size.
	 */
	public void ensureRegion(Animation animation) {
		renderer.animation = animation;
		renderer.tick = 0;
		width = animation.getFrame(0, false).getWidth();
		height = animation.getFrame(0, false).getHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void addChild(Node child) {
		children.add(child);
		child.parent = this;
	}

	public void removeChild(Node child) {
		children.remove(child);
	}

	/**
	 * The first node of that name below this one, depth first, or null.
	 */
	public Node findChild(String childName) {
		for (Node child : children) {
			Node found = childName.equals(child.name) ? child : child.findChild(childName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public Object getProperty(byte key) {
		return properties.get(key);
	}

	public void setProperty(byte key, Object value) {
		properties.put(key, value);
	}

	public void addListener(int event, NodeListener listener) {
		if (!listeners.containsKey(event)) {
			listeners.put(event, new ArrayList<NodeListener>());
		}
		listeners.get(event).add(listener);
	}

	void fire(int event) {
		List<NodeListener> list = listeners.get(event);
		if (list != null) {
			for (NodeListener listener : list.toArray(new NodeListener[0])) {
				if (listener.run()) {
					list.remove(listener);
				}
			}
		}
	}

	/**
	 * One frame: the animation, then the children.
	 */
	public void update() {
		renderer.update();
		for (Node child : children.toArray(new Node[0])) {
			child.update();
		}
	}

	/**
	 * Draws this node at (drawX, drawY) and its children relative to it.
	 */
	public void draw(SpriteBatch batch, float drawX, float drawY) {
		if (visible) {
			renderer.draw(batch, drawX, drawY);
			for (Node child : children.toArray(new Node[0])) {
				child.draw(batch, drawX + child.x, drawY + child.y);
			}
		}
	}

	/**
	 * The topmost visible node below this one under the point, given relative to this node, or
	 * null.
	 */
	public Node hitTest(float stageX, float stageY) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Node child = children.get(i);
			if (child.visible) {
				Node hit = child.hitTest(stageX - child.x, stageY - child.y);
				if (hit != null) {
					return hit;
				}
				if (stageX >= child.x && stageX < child.x + child.width && stageY >= child.y
						&& stageY < child.y + child.height) {
					return child;
				}
			}
		}
		return null;
	}

	public boolean touchDown(float stageX, float stageY) {
		return parent != null && parent.touchDown(stageX, stageY);
	}
}
