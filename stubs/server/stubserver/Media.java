// Stand-in for the app's backend (https://api.service.example), written for tests and local runs.
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/** Images drawn and read with java.awt (headless), and a small PDF writer of JPEG pages. */
final class Media {

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    /** The decoded image, or null when the bytes are not an image ImageIO reads. */
    static BufferedImage read(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** PNG keeps transparency; "jpg" is drawn on white first. */
    static byte[] encode(BufferedImage image, String format) {
        BufferedImage out = image;
        if (format.equals("jpg") && image.getType() != BufferedImage.TYPE_INT_RGB) {
            out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, out.getWidth(), out.getHeight());
            g.drawImage(image, 0, 0, null);
            g.dispose();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (!ImageIO.write(out, format, bytes)) {
                throw new IllegalStateException("no image writer for " + format);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Graphics2D paint(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    private static void centered(Graphics2D g, String text, int width, int y, int size) {
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        FontMetrics metrics = g.getFontMetrics();
        while (metrics.stringWidth(text) > width * 0.8 && size > 10) {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size -= 2));
            metrics = g.getFontMetrics();
        }
        g.drawString(text, (width - metrics.stringWidth(text)) / 2, y);
    }

    /** A round seal: the name across the middle, the type below it and the code at the bottom. */
    static byte[] seal(String name, String type, String code, boolean company) {
        int size = 400;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = paint(image);
        g.setColor(company ? new Color(0xD0, 0x1C, 0x1F) : new Color(0x1F, 0x4E, 0xC8));
        g.setStroke(new BasicStroke(14));
        g.drawOval(10, 10, size - 20, size - 20);
        g.fillPolygon(new int[] {200, 214, 245, 221, 230, 200, 170, 179, 155, 186}, new int[] {60, 100, 100, 122, 155, 135, 155, 122, 100, 100}, 10);
        centered(g, name, size, 225, 54);
        if (type != null && !type.isEmpty() && !type.equals(name)) {
            centered(g, type, size, 290, 36);
        }
        if (code != null && !code.isEmpty()) {
            centered(g, code, size, 345, 24);
        }
        g.dispose();
        return encode(image, "png");
    }

    /** A page standing for a document page that is not rendered here (PDF, Word...). */
    static BufferedImage placeholderPage(String fileName, int page, int pages) {
        BufferedImage image = new BufferedImage(1240, 1754, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = paint(image);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1240, 1754);
        g.setColor(Color.LIGHT_GRAY);
        g.setStroke(new BasicStroke(6));
        g.drawRect(60, 60, 1120, 1634);
        g.setColor(Color.DARK_GRAY);
        centered(g, fileName, 1240, 760, 56);
        centered(g, page + " / " + pages, 1240, 880, 40);
        g.dispose();
        return image;
    }

    /** Draws a stamp image with its top-left at the given ratios, widthRatio of the page wide. */
    static void stamp(BufferedImage page, BufferedImage stamp, double x, double y, double widthRatio) {
        int w = (int) (page.getWidth() * widthRatio);
        int h = stamp.getHeight() * w / Math.max(stamp.getWidth(), 1);
        Graphics2D g = paint(page);
        g.drawImage(stamp, (int) (x * page.getWidth()), (int) (y * page.getHeight()), w, h, null);
        g.dispose();
    }

    static void text(BufferedImage page, String text, double x, double y) {
        Graphics2D g = paint(page);
        int size = Math.max(page.getWidth() / 40, 12);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, size));
        g.setColor(Color.BLACK);
        g.drawString(text, (int) (x * page.getWidth()), (int) (y * page.getHeight()) + size);
        g.dispose();
    }

    static BufferedImage copy(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return out;
    }

    /** A PDF with one page per image, each image embedded as JPEG (DCTDecode) filling a 595 pt wide page. */
    static byte[] pdf(List<BufferedImage> pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null);
        for (int i = 0; i < pages.size(); i++) {
            BufferedImage image = pages.get(i);
            int w = image.getWidth();
            int h = image.getHeight();
            long height = Math.round(595.0 * h / w);
            String draw = "q 595 0 0 " + height + " 0 0 cm /Im0 Do Q";
            byte[] jpeg = encode(image, "jpg");
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 " + height + "] /Resources << /XObject << /Im0 "
                    + (5 + 3 * i) + " 0 R >> >> /Contents " + (4 + 3 * i) + " 0 R >>", null);
            object(out, offsets, "<< /Length " + draw.length() + " >>", draw.getBytes(StandardCharsets.ISO_8859_1));
            object(out, offsets, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>", jpeg);
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String dictionary, byte[] stream) {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n" + dictionary + "\n");
        if (stream != null) {
            write(out, "stream\n");
            out.write(stream, 0, stream.length);
            write(out, "\nendstream\n");
        }
        write(out, "endobj\n");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
