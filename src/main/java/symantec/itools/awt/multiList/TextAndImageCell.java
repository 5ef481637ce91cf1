/*
 * A MultiList cell that draws its text, plus an optional image when left-aligned, and triggers a
 * repaint of its owning list when the image finishes loading or fails. The cell acts as its own
 * ImageObserver, so asynchronous image loading calls back into imageUpdate. The image is transient
 * and is not serialized.
 */
package symantec.itools.awt.multiList;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.Serializable;

import symantec.itools.awt.MultiList;

public class TextAndImageCell extends Cell implements ImageObserver, Serializable {

	protected MultiList list;
	protected String text = "";
	protected transient Image im;


	public TextAndImageCell(MultiList multiList) {
		list = multiList;
	}

	public TextAndImageCell(MultiList multiList, Image image) {
		list = multiList;
		im = image;
	}
	
	public TextAndImageCell(MultiList multiList, String string) {
		list = multiList;
		text = string;
	}

	public TextAndImageCell(MultiList multiList, String string, Image image) {
		list = multiList;
		text = string;
		im = image;
	}


	/**
	 * Alignment 0 is left, 1 is centred and 2 is right; any other value draws nothing.
	 */
	public void drawCell(Graphics g, int align, int x, int y, int w, int h, int asc) {

		FontMetrics fm = g.getFontMetrics();
		int sw = fm.stringWidth(text);

		switch (align) {
		case 0: {
			int offset = 0;
			if (im != null) {
				g.drawImage(im, x, y, this);
				// Text starts 2 pixels past the image: a 16-pixel-wide image puts the text at x +
				// 18. If the width is not yet known, getWidth returns -1.
				offset = im.getWidth(this) + 2;
			}
			g.drawString(text, x + offset, y + asc);
			break;
		}

		case 1: {
			if (sw > w)
				g.drawString(text, x, y + asc);
			else {
				// For centring with w = 100 and sw = 40, text starts at x + 30; text wider than
				// the cell is drawn from x instead.
				g.drawString(text, x + (w - sw) / 2, y + asc);
			}
			break;
		}

		case 2: {
			if (sw > w)
				g.drawString(text, x, y + asc);
			else
				g.drawString(text, x + w - sw - 2 * 3, y + asc);
			break;
		}
		}
	}


	public Image getImage() {
		return im;
	}


	public String getText() {
		return text;
	}


	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		// Once the image is complete or its load is aborted, the list is redrawn and returning
		// false stops further callbacks; otherwise updates continue.
		if ((flags & (ALLBITS | ABORT)) != 0) {
			list.redraw();
			list.repaint();
			return(false);
		}
		return(true);
	}

	public String toString() {
		return text;
	}

}
