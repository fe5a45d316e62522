package card;

/** The padding a card needs around its content for its shadow and rounded corners. */
public final class CardPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private CardPadding() {
    }

    public static float calculateHorizontal(float shadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize + (1 - COS_45) * cornerRadius) : shadowSize;
    }

    public static float calculateVertical(float shadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize * 1.5f + (1 - COS_45) * cornerRadius) : shadowSize * 1.5f;
    }
}
